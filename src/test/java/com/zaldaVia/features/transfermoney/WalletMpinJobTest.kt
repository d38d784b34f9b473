// The transaction MPIN: set on a send-money payment's MPIN sheet (a wrong OTP refused with its
// message, the right one sets it), and the payment made with the new MPIN; set on the MPIN screen
// (with the OTP the server sends), then verified on the next payment; a wrong MPIN refused by the
// server, and the create sheet's own rules.
package com.zaldaVia.features.transfermoney

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.bills.Bills
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import com.zaldaVia.features.transfermoney.view.upi.CreateValidateMPINBottomSheetFragment
import com.zaldaVia.features.transfermoney.view.upi.SendMoneyOtpBottomSheetFragment
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletMpinJobTest {
    @After
    fun signOut() = TransferUi.signOut()

    /** The MPIN screen as the app opens it before a wallet payment (OpenWalletMpinAction). */
    private fun open(): WalletMpinActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletMpinActivity::class.java)
            .putExtra("is_verify_api", true)
        val activity = Robolectric.buildActivity(WalletMpinActivity::class.java, intent).setup().get()
        MoneyJobs.settle(300)
        return activity
    }

    private fun mpinSheet(activity: WalletMpinActivity): View = activity.supportFragmentManager.fragments
        .filterIsInstance<CreateValidateMPINBottomSheetFragment>().last { it.isAdded }.requireView()

    /** Types the MPIN (and its confirmation, when creating) and taps submit, past the sheet's 3 s tap guard. */
    private fun enterMpin(activity: WalletMpinActivity, mpin: String, confirm: String? = null) {
        val sheet = mpinSheet(activity)
        sheet.findViewById<EditText>(R.id.edtTxtCode).setText(mpin)
        confirm?.let { sheet.findViewById<EditText>(R.id.edtConfirmTxtCode).setText(it) }
        AppStart.idle(Duration.ofSeconds(3))
        AppStart.tap(sheet.findViewById<View>(R.id.btnSubmit))
        MoneyJobs.settle(500)
    }

    private fun digits(stored: String) = String(Base64.getDecoder().decode(stored))

    @Test
    fun paymentSetsTheMpinOnItsSheetAndGoesThroughWithIt() {
        val state = AppStart.server.state()
        val friend = state.addActiveUser("9876500105", "Meena Das", "4321")
        TransferUi.phoneContacts(arrayOf("Meena Das", "9876500105"))
        // A session whose transaction MPIN is still to be set (as after Forgot MPIN on the payment's sheet,
        // whose tap on its words Robolectric's text layout can't place: it puts every character at the end).
        val user = MoneyJobs.signedIn("9876500104", balance = 1000.0, txnMpinToSet = true)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java,
            StoreUi.dashboardIntent(DashboardActivity.NAV_TRANSFER_MONEY_W2W)).setup().get()
        TransferUi.openContactSheet()
        Screen.tap("Meena Das")
        Screen.waitFor("9876500105")
        Screen.type("300", 1)
        Screen.tap(TransferUi.text(R.string.pay_now))
        Screen.waitFor("Order summary")
        Screen.tap(TransferUi.text(R.string.continue_btn_string))

        // The payment's sheet asks for a new MPIN twice (Continue stays disabled while they differ),
        // then for the OTP the server sends.
        Screen.waitFor(TransferUi.text(R.string.set_4_digit_mpin))
        val fields = Screen.nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null }
        Screen.type("3846", fields - 2)
        Screen.type("3864", fields - 1)
        assertFalse(Bills.isEnabled(TransferUi.text(R.string.continue_btn_string)))
        Screen.type("5802", fields - 2)
        Screen.type("5802", fields - 1)
        Screen.tap(TransferUi.text(R.string.continue_btn_string), exact = true)
        Screen.waitFor(TransferUi.text(R.string.otp_authentication))
        assertEquals(1, AppStart.server.requestsTo("v1/set-txn-mpin/send-otp").size)
        val otp = state.otp(user.mobileNumber)
        Bills.typeMpin(if (otp == "000000") "111111" else "000000")
        Screen.tap(TransferUi.text(R.string.continue_btn_string), exact = true)
        Screen.waitFor("The OTP you entered is incorrect")
        assertEquals("1234", digits(user.mpin))
        Bills.typeMpin(otp)
        Screen.tap(TransferUi.text(R.string.continue_btn_string), exact = true)
        Screen.waitFor("MPIN set successfully")
        assertEquals("5802", digits(user.mpin))

        // The sheet then asks for the MPIN, and the payment goes through with the new one.
        Screen.waitFor(TransferUi.text(R.string.authenticate_using_mpin))
        TransferUi.payWithMpin("5802", button = null)
        Screen.waitFor(TransferUi.text(R.string.payment_success))
        assertEquals(700.0, user.balance, 0.001)
        assertEquals(300.0, friend.balance, 0.001)
    }

    @Test
    fun setsTheMpinWithTheOtpThenVerifiesIt() {
        val user = MoneyJobs.signedIn("9876500101", txnMpinToSet = true)
        val create = open()
        enterMpin(create, "2580", "2580")
        AppStart.waitFor("the OTP sheet") {
            create.supportFragmentManager.fragments.any { it is SendMoneyOtpBottomSheetFragment && it.isAdded }
        }
        val otpSheet = create.supportFragmentManager.fragments.first { it is SendMoneyOtpBottomSheetFragment }.requireView()
        otpSheet.findViewById<EditText>(R.id.edtTxtPin).setText(AppStart.server.state().otp(user.mobileNumber))
        // Verify and pay enables once its binding, on the next frame, has the 6-digit code.
        MoneyJobs.settle(300)
        MoneyJobs.clickText(otpSheet, create.getString(R.string.verify_and_pay))
        AppStart.waitFor("the MPIN set") { AppStart.visibleTexts(create).contains(create.getString(R.string.mpin_created_msg)) }
        assertEquals("2580", digits(user.mpin))
        AppStart.waitFor("the screen to close") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        // The next payment asks for the MPIN just set, and the server accepts it.
        val verify = open()
        assertTrue(AppStart.visibleTexts(verify).contains(verify.getString(R.string.button_verify_text)))
        enterMpin(verify, "2580")
        AppStart.waitFor("the verified MPIN") { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertTrue(AppStart.server.requestsTo("v1/verify-mpin").isNotEmpty())
    }

    @Test
    fun turningThePhoneOnTheOtpSheetClosesTheScreenWithTheMpinUnset() {
        val user = MoneyJobs.signedIn("9876500104", txnMpinToSet = true)
        val create = open()
        enterMpin(create, "2580", "2580")
        AppStart.waitFor("the OTP sheet") {
            create.supportFragmentManager.fragments.any { it is SendMoneyOtpBottomSheetFragment && it.isAdded }
        }
        // Made again, the OTP sheet has lost the MPIN screen it answers to: it closes, and the screen with it.
        val turned = Screen.turnThePhone(create)
        AppStart.waitFor("the screen to close") { turned.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(turned).resultCode)
        assertEquals("1234", digits(user.mpin))
    }

    @Test
    fun wrongMpinIsRefusedAndAskedAgain() {
        MoneyJobs.signedIn("9876500102", mpin = "4826")
        val activity = open()
        enterMpin(activity, "4827")
        AppStart.waitFor("the refusal") { AppStart.visibleTexts(activity).contains("The MPIN you entered is incorrect") }
        assertFalse(activity.isFinishing)
        // A fresh validate sheet is open for another try.
        assertNotNull(mpinSheet(activity).findViewById<View>(R.id.ForgetMPin).takeIf { it.visibility == View.VISIBLE })
    }

    @Test
    fun createSheetRefusesWeakOrMismatchedMpin() {
        val user = MoneyJobs.signedIn("9876500103", txnMpinToSet = true)
        val activity = open()
        val otps = AppStart.server.requestsTo("v1/set-txn-mpin/send-otp").size
        enterMpin(activity, "7777", "7777")
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.all_digits_of_mpin_cannot_be_same)))
        enterMpin(activity, "1357", "1375")
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.mpin_mismatch)))
        enterMpin(activity, "135", "135")
        assertTrue(AppStart.visibleTexts(activity).contains(activity.getString(R.string.enter_valid_mpin)))
        assertEquals(otps, AppStart.server.requestsTo("v1/set-txn-mpin/send-otp").size)
        assertEquals("1234", digits(user.mpin))
    }
}
