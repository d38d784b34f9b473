// Transfer to bank: a signed-in user opens Transfer to bank as the dashboard's page_number does,
// adds a bank account (its bank found by IFSC), picks it, enters an amount, sees the processing fee,
// confirms with the transaction MPIN and reads the result.
package com.zaldaVia.features.transfermoney

import com.zaldaVia.AppStart
import com.zaldaVia.backend.TransferRoutes
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferToBankJobTest {
    @After
    fun signOut() = TransferUi.signOut()

    @Test
    fun addsABankAccountAndTransfersToIt() {
        val user = TransferUi.openBankTransfer("9876500301", balance = 5000.0)
        Screen.waitFor("No bank account added yet")
        Screen.tap("Add a new bank account")
        TransferUi.fillBankAccount("Ravi Kumar", "123456789012", "HDFC0001234")
        Screen.tap("Add account")
        Screen.waitFor(TransferUi.text(R.string.transfer_bank_success_message))
        val added = AppStart.server.requestsTo("v1/bank-transfer/beneficiary/add").single().json().asJsonObject
        assertEquals("RAVI KUMAR", added["beneficiaryName"].asString)
        assertEquals("HDFC0001234", added["ifscCode"].asString)

        // Back on the list, the new account shows with the bank its IFSC names.
        Screen.waitFor("HDFC Bank")
        TransferUi.waitForLimits()
        TransferUi.tapAfter("HDFC Bank")
        Screen.type("1000")
        Screen.tap(TransferUi.text(R.string.continue_btn_string))
        Screen.waitFor(TransferUi.text(R.string.transfer_total))
        Screen.waitFor("₹1,010")
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("₹1,000", "₹10", "₹1,010")))

        TransferUi.payWithMpin("1234")
        Screen.waitFor(TransferUi.text(R.string.payment_success))
        assertTrue(Screen.shows("₹1010.0"))
        val sent = AppStart.server.requestsTo("v1/bank-transfer").single().json().asJsonObject
        assertEquals(1000.0, sent["amountToTransfer"].asDouble, 0.0)
        assertEquals(3990.0, user.balance, 0.001)
    }

    @Test
    fun aSavedAccountsSendMoneyButtonOpensTheAmount() {
        TransferUi.openBankTransfer("9876500302", balance = 5000.0) { user ->
            TransferRoutes.addBeneficiary(AppStart.server.state(), user.mobileNumber, "RAVI KUMAR", "123456789012", "SBIN0004321")
        }
        Screen.waitFor("State Bank of India")
        TransferUi.waitForLimits()
        // The account's card carries its button: Send money, below the bank's name.
        Screen.tap(TransferUi.text(R.string.send_money_title))
        // The amount is asked for that account.
        Screen.waitFor(TransferUi.text(R.string.txt_account_number))
        assertTrue(Screen.texts().toString(), Screen.shows("123456789012"))
    }
}
