// Send money: a signed-in user opens Send to wallet as the dashboard's page_number does, picks a
// contact from the phone's address book and sends an amount to that wallet (order summary, then the
// transaction MPIN) and reads the result; saves contacts as a group; and pays a saved group, each
// member their own amount, from the contact sheet's group tab. The transfer money page (page 43, where
// raltevo://transfer-money leads) lists the server's transfer tiles; its Send Money tile opens Send to wallet.
package com.zaldaVia.features.transfermoney

import com.zaldaVia.AppStart
import com.zaldaVia.backend.TransferRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendMoneyJobTest {
    @After
    fun signOut() = TransferUi.signOut()

    @Test
    fun sendsMoneyToAnotherWallet() {
        val state = AppStart.server.state()
        val friend = state.addActiveUser("9876500402", "Meena Das", "4321")
        TransferUi.phoneContacts(arrayOf("Meena Das", "9876500402"), arrayOf("Kabir Sen", "9876500403"))
        val user = TransferUi.open("9876500401", DashboardActivity.NAV_TRANSFER_MONEY_W2W, balance = 2000.0)
        TransferUi.openContactSheet()
        Screen.tap("Meena Das")
        Screen.waitFor("9876500402")
        Screen.type("500", 1)
        Screen.tap(TransferUi.text(R.string.pay_now))
        Screen.waitFor("Order summary")
        assertTrue(Screen.shows("₹500"))
        TransferUi.payWithMpin("1234", TransferUi.text(R.string.continue_btn_string))

        Screen.waitFor(TransferUi.text(R.string.payment_success))
        val sent = AppStart.server.requestsTo("v1/send-money/add").single().json().asJsonObject
        val member = sent["sendMoneyDetails"].asJsonArray.single().asJsonObject
        assertEquals("9876500402", member["contact"].asJsonObject["mobileNumber"].asString)
        assertEquals(1500.0, user.balance, 0.001)
        assertEquals(500.0, friend.balance, 0.001)
    }

    @Test
    fun savesContactsAsAGroup() {
        TransferUi.phoneContacts(arrayOf("Meena Das", "9876500422"), arrayOf("Kabir Sen", "9876500423"))
        TransferUi.open("9876500421", DashboardActivity.NAV_TRANSFER_MONEY_W2W)
        TransferUi.openContactSheet()
        Screen.tap(TransferUi.text(R.string.group))
        Screen.waitFor(TransferUi.text(R.string.no_groups_created_yet))
        // Create a new group turns the contact list into a multiple choice.
        Screen.tap(TransferUi.text(R.string.create_a_new_group))
        Screen.tap("Meena Das")
        Screen.tap("Kabir Sen")
        Screen.tap(TransferUi.text(R.string.create_a_new_group))
        Screen.waitFor(TransferUi.text(R.string.save_as_group_text))
        Screen.type("Flatmates", 3)
        Screen.tap(TransferUi.text(R.string.save))
        // Saved, the sheet is back on its tabs.
        Screen.waitFor(TransferUi.text(R.string.contact))
        Screen.tap(TransferUi.text(R.string.group), exact = true)
        Screen.waitFor("Flatmates")
        val saved = AppStart.server.requestsTo("v1/group/add").single().json().asJsonObject
        assertEquals("Flatmates", saved["groupName"].asString)
        assertEquals(listOf("9876500422", "9876500423"),
            saved["groupMembers"].asJsonArray.map { it.asJsonObject["contact"].asJsonObject["mobileNumber"].asString })
    }

    @Test
    fun paysASavedGroup() {
        val state = AppStart.server.state()
        val meena = state.addActiveUser("9876500412", "Meena Das", "4321")
        val kabir = state.addActiveUser("9876500413", "Kabir Sen", "4321")
        val user = TransferUi.open("9876500411", DashboardActivity.NAV_TRANSFER_MONEY_W2W, balance = 2000.0) {
            TransferRoutes.addGroup(state, "9876500411", "Flatmates", arrayOf("Meena", "9876500412"), arrayOf("Kabir", "9876500413"))
        }
        // The contact icon beside the mobile number opens the contacts and groups sheet.
        TransferUi.openContactSheet()
        Screen.tap(TransferUi.text(R.string.group))
        Screen.waitFor("Flatmates")
        Screen.tap(TransferUi.text(R.string.send_to_group_text))
        Screen.waitFor("Send to Flatmates")
        Screen.type("300", 0)
        Screen.type("200", 1)
        Screen.tap(TransferUi.text(R.string.continue_btn_string))
        Screen.waitFor("Order summary")
        assertTrue(Screen.shows("₹500"))
        TransferUi.payWithMpin("1234", TransferUi.text(R.string.continue_btn_string))

        Screen.waitFor(TransferUi.text(R.string.payment_success))
        val sent = AppStart.server.requestsTo("v1/send-money/add").last().json().asJsonObject
        assertEquals("Flatmates", sent["groupName"].asString)
        assertEquals(1500.0, user.balance, 0.001)
        assertEquals(300.0, meena.balance, 0.001)
        assertEquals(200.0, kabir.balance, 0.001)
    }

    @Test
    fun transferMoneyPageListsTheTilesAndSendMoneyOpensSendToWallet() {
        AppStart.server.state().addActiveUser("9876500461", "Asha Verma", "1234").kycLevel = "min_kyc"
        TransferUi.open("9876500461", DashboardActivity.NAV_TRANSFER_MONEY_TILES)
        Screen.waitFor("Transfer money from your wallet")
        Screen.waitFor("To UPI ID")
        assertTrue(Screen.shows("To Bank"))
        assertEquals(200, AppStart.server.requestsTo("v1/user/transfermoney").last().status)

        // The tile opens its link (raltevo://send-money): the dashboard on Send to wallet.
        Screen.tap("Send Money")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DashboardActivity.NAV_TRANSFER_MONEY_W2W, next?.getIntExtra("page_number", -1))
    }
}
