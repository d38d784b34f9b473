// J10, the transaction MPIN: set (with the OTP the server sends), then verified on the next payment;
// a wrong MPIN refused by the server, and the create sheet's own rules.
package com.zaldaVia.features.transfermoney

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zaldaVia.AppStart
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.transfermoney.view.upi.CreateValidateMPINBottomSheetFragment
import com.zaldaVia.features.transfermoney.view.upi.SendMoneyOtpBottomSheetFragment
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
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
    fun signOut() = MoneyJobs.signOut()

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
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        MoneyJobs.settle(500)
    }

    private fun digits(stored: String) = String(Base64.getDecoder().decode(stored))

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
