/*
 * Holds the offline KYC form state as data-binding observables and forwards user actions to
 * okycListener. Callbacks registered in init validate the aadhaar field once it reaches 12
 * characters and the captcha once it reaches 5. Each validation writes or clears its error field.
 * onProceedAadhaar needs both checks to pass before it sets sendingOtp and hands both values to
 * the listener. The other actions delegate straight to the listener.
 */
package `in`.torvenor.sdk.kyc.offline.viewmodel

import android.graphics.Bitmap
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import `in`.torvenor.sdk.kyc.offline.TorvenorUtil
import `in`.torvenor.sdk.kyc.offline.OkycListener
import `in`.torvenor.sdk.kyc.offline.OkycScreen

class OKycViewModel : ViewModel() {
    companion object {
        /**
         * Ignores modelClass and extras and always builds a new OKycViewModel. The unchecked cast
         * holds only when the requested class is OKycViewModel or one of its supertypes.
         */
        val Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                @Suppress("UNCHECKED_CAST")
                return (OKycViewModel() as T)
            }

        }
    }

    /**
     * Every action calls this through a safe call, so while it is null those calls do nothing.
     * onProceedAadhaar and onProceedOtp still set their busy flags.
     */
    var okycListener: OkycListener? = null

    val aadhaar = ObservableField("")
    val aadhaarError = ObservableField("")

    val captcha = ObservableField("")
    val captchaError = ObservableField("")

    val otp = ObservableField("")
    val shareCode = ObservableField("")

    val captchaImage = ObservableField<Bitmap>()

    val sendingOtp = ObservableBoolean(false)
    val validatingOtp = ObservableBoolean(false)
    val downloadingXml = ObservableBoolean(false)

    val mainMessage = ObservableField("")
    val otpMessage = ObservableField("")

    val resentOtpTimer = ObservableInt(60)


    val loadingObserver = ObservableBoolean(false)
    val navigationObserver = ObservableField(OkycScreen.AADHAAR)
    val progressMessage = ObservableField("")

    val otpErrorMessage = ObservableBoolean(false)

    val aadhaarFieldFocus = ObservableBoolean(false)
    val captchaFieldFocus = ObservableBoolean(false)

    init {
        aadhaar.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Fires on every change but validates only at exactly 12 characters. A shorter
                // value therefore leaves any earlier error in place until onProceedAadhaar runs.
                if (aadhaar.get()?.length == 12) {
                    validationAadhaar()
                }
            }
        })

        captcha.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (captcha.get()?.length == 5) {
                    validateCaptcha()
                }
            }
        })
    }


    private fun validateCaptcha(): Boolean {
        // A null captcha counts as invalid, because null?.length == 5 is false. A valid value sets
        // the error to "", which clears it.
        val valid = captcha.get()?.length == 5

        captchaError.set(if (valid) "" else "Enter captcha code.")

        return valid
    }

    private fun validationAadhaar(): Boolean {
        val valid = TorvenorUtil.isValidAadhaar(aadhaar.get())

        aadhaarError.set(if (valid) "" else "Enter valid aadhaar number.")

        return valid
    }


    fun onProceedAadhaar() {
        // The && short-circuits, so when the aadhaar check fails the captcha is not validated and
        // captchaError keeps its previous text.
        if (validationAadhaar() && validateCaptcha()) {
            sendingOtp.set(true)
            okycListener?.setAadhaarCaptcha(aadhaar.get(), captcha.get())
        }
    }

    fun onProceedOtp() {
        validatingOtp.set(true)
        // Unlike onProceedAadhaar, this path does no check on the OTP's length. otp starts as ""
        // and is sent as it stands, and !! throws only if the field has been set to null.
        okycListener?.setOtp(otp.get()!!)
    }

    fun downloadXml() {
        okycListener?.downloadXml()
    }

    fun focusAadhaarCode() {
        okycListener?.focusAadhaarCode()
    }

    fun focusCaptchaCode() {
        okycListener?.focusCaptchaCode()
    }

    fun focusOtpCode() {
        okycListener?.focusOtpCode()
    }

    fun focusShareCode() {
        okycListener?.focusShareCode()
    }


    fun resendOtp() {
        okycListener?.resendOtp()
    }
}
