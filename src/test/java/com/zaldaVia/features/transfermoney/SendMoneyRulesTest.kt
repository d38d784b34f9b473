// The rules send money rests on: a mobile number that is not ten digits, or an amount above the
// limit for one person, is refused on the screen before anything is sent; a wrong MPIN is refused by
// the server with the wallet untouched; a saved group is deleted only once the user confirms.
package com.zaldaVia.features.transfermoney

import com.zaldaVia.AppStart
import com.zaldaVia.backend.TransferRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendMoneyRulesTest {
    @After
    fun signOut() = TransferUi.signOut()

    @Test
    fun shortNumberOrAmountAboveTheLimitIsRefusedBeforeSending() {
        TransferUi.open("9876500431", DashboardActivity.NAV_TRANSFER_MONEY_W2W, balance = 50000.0)
        Screen.waitFor(TransferUi.text(R.string.pay_now))
        TransferUi.waitForLimits()
        Screen.type("98765", 0)
        Screen.type("500", 1)
        Screen.tap(TransferUi.text(R.string.pay_now))
        Screen.waitFor(TransferUi.text(R.string.txt_valid_contact_number_error))

        // The server's limit for one person is 10000.
        Screen.type("9876500432", 0)
        Screen.type("15000", 1)
        Screen.tap(TransferUi.text(R.string.pay_now))
        Screen.waitFor("You can send at most Rs 10000 to one person")
        assertFalse(Screen.shows("Order summary"))
        assertTrue(AppStart.server.requestsTo("v1/send-money/add").isEmpty())
    }

    @Test
    fun wrongMpinSendsNothing() {
        val state = AppStart.server.state()
        val friend = state.addActiveUser("9876500442", "Meena Das", "4321")
        val user = TransferUi.open("9876500441", DashboardActivity.NAV_TRANSFER_MONEY_W2W, balance = 2000.0)
        Screen.waitFor(TransferUi.text(R.string.pay_now))
        Screen.type("9876500442", 0)
        Screen.type("500", 1)
        Screen.tap(TransferUi.text(R.string.pay_now))
        Screen.waitFor("Order summary")
        TransferUi.payWithMpin("9999", TransferUi.text(R.string.continue_btn_string))
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v1/send-money/add").size == 1 }
        Screen.waitFor(TransferUi.text(R.string.authenticate_using_mpin))
        assertFalse(Screen.shows(TransferUi.text(R.string.payment_success)))
        assertEquals(2000.0, user.balance, 0.0)
        assertEquals(0.0, friend.balance, 0.0)
    }

    @Test
    fun groupIsDeletedOnlyOnceConfirmed() {
        val state = AppStart.server.state()
        TransferUi.open("9876500451", DashboardActivity.NAV_TRANSFER_MONEY_W2W) {
            TransferRoutes.addGroup(state, "9876500451", "Flatmates", arrayOf("Meena", "9876500452"))
        }
        TransferUi.openContactSheet()
        Screen.tap(TransferUi.text(R.string.group))
        Screen.waitFor("Flatmates")
        // The bin beside the group's name asks first; cancel keeps the group.
        TransferUi.tapAfter("Flatmates")
        Screen.tap("CANCEL")
        assertTrue(AppStart.server.requestsTo("v1/group/delete").isEmpty())
        TransferUi.tapAfter("Flatmates")
        Screen.waitFor("Delete Group?")
        Screen.tap("OK")
        Screen.waitFor(TransferUi.text(R.string.no_groups_created_yet))
        assertTrue(TransferRoutes.groups(state, "9876500451").isEmpty())
    }
}
