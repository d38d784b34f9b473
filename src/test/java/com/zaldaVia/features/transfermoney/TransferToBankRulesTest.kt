// The rules transfer to bank rests on: an IFSC of no known bank adds no account, an amount above the
// day's limit is not taken, the transfer is refused for a wrong MPIN or an amount above the balance
// (the wallet untouched), and an account is deleted only after the user confirms.
package com.zaldaVia.features.transfermoney

import com.zaldaVia.AppStart
import com.zaldaVia.backend.State
import com.zaldaVia.backend.TransferRoutes
import com.zaldaVia.features.bills.Bills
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
class TransferToBankRulesTest {
    @After
    fun signOut() = TransferUi.signOut()

    private fun withAccount(user: State.User) =
        TransferRoutes.addBeneficiary(AppStart.server.state(), user.mobileNumber, "RAVI KUMAR", "123456789012", "SBIN0004321")

    /** Opens the saved account and types [amount]. */
    private fun enterAmount(amount: String) {
        Screen.waitFor("State Bank of India")
        // A picked account opens only once the limits have loaded.
        TransferUi.waitForLimits()
        TransferUi.tapAfter("State Bank of India")
        Screen.waitFor(TransferUi.text(R.string.continue_btn_string))
        Screen.type(amount)
    }

    @Test
    fun ifscOfNoKnownBankAddsNoAccount() {
        TransferUi.openBankTransfer("9876500321")
        Screen.tap(TransferUi.text(R.string.add_a_new_bank_account))
        TransferUi.fillBankAccount("Ravi Kumar", "123456789012", "ZZZZ0001234")
        Screen.waitFor("Please enter a valid IFSC code")
        // Without a bank for the IFSC the button stays disabled.
        assertFalse(Bills.isEnabled(TransferUi.text(R.string.add_account)))
        assertTrue(AppStart.server.requestsTo("v1/bank-transfer/beneficiary/add").isEmpty())
    }

    @Test
    fun amountAboveTheDayLimitIsNotTaken() {
        TransferUi.openBankTransfer("9876500322", balance = 50000.0, before = ::withAccount)
        enterAmount("30000")
        // The limit is 25000: the digit that crossed it is dropped.
        Screen.waitFor("₹3000")
        assertFalse(Screen.shows("₹30000"))
        Screen.waitFor("You can transfer at most Rs 25000 a day")
    }

    @Test
    fun amountFarAboveTheDayLimitKeepsTheAmountBefore() {
        TransferUi.openBankTransfer("9876500326", balance = 50000.0, before = ::withAccount)
        enterAmount("2000")
        Screen.waitFor("₹2000")
        // 300000 is above the 25000 limit even without its last digit: the amount before it stays.
        Screen.type("300000")
        Screen.waitFor("₹2000")
        assertFalse(Screen.shows("₹30000"))
    }

    @Test
    fun wrongMpinIsRefusedAndAskedAgain() {
        val user = TransferUi.openBankTransfer("9876500323", balance = 5000.0, before = ::withAccount)
        enterAmount("1000")
        Screen.tap(TransferUi.text(R.string.continue_btn_string))
        Screen.waitFor(TransferUi.text(R.string.transfer_total))
        TransferUi.payWithMpin("9999")
        AppStart.waitFor("the refusal") { AppStart.server.requestsTo("v1/bank-transfer").size == 1 }
        Screen.waitFor(TransferUi.text(R.string.authenticate_using_mpin))
        assertFalse(Screen.shows(TransferUi.text(R.string.payment_success)))
        assertEquals(5000.0, user.balance, 0.0)
        // The MPIN sheet asks again; the right MPIN then transfers.
        TransferUi.payWithMpin("1234", button = null)
        Screen.waitFor(TransferUi.text(R.string.payment_success))
        assertEquals(3990.0, user.balance, 0.001)
    }

    @Test
    fun amountAboveTheBalanceIsRefused() {
        val user = TransferUi.openBankTransfer("9876500324", balance = 500.0, before = ::withAccount)
        enterAmount("1000")
        Screen.tap(TransferUi.text(R.string.continue_btn_string))
        Screen.waitFor(TransferUi.text(R.string.transfer_total))
        TransferUi.payWithMpin("1234")
        Screen.waitFor("Insufficient wallet balance")
        assertFalse(Screen.shows(TransferUi.text(R.string.payment_success)))
        assertEquals(500.0, user.balance, 0.0)
    }

    @Test
    fun accountIsDeletedOnlyOnceConfirmed() {
        val user = TransferUi.openBankTransfer("9876500325", before = ::withAccount)
        Screen.waitFor("State Bank of India")
        // The bin beside the name asks first; cancel keeps the account.
        TransferUi.tapAfter("RAVI KUMAR")
        Screen.tap(TransferUi.text(R.string.cancel).uppercase())
        assertTrue(AppStart.server.requestsTo("v1/bank-transfer/beneficiary/delete").isEmpty())
        TransferUi.tapAfter("RAVI KUMAR")
        Screen.waitFor(TransferUi.text(R.string.delete_bank_account))
        Screen.tap(TransferUi.text(R.string.delete).uppercase())
        Screen.waitFor("No bank account added yet")
        assertTrue(TransferRoutes.beneficiaries(AppStart.server.state(), user.mobileNumber).isEmpty())
    }
}
