package `in`.torvenor.sdk.kyc.offline

/** What the offline Aadhaar screens ask of the web view that drives the UIDAI page. */
interface OkycListener {
    fun refreshCaptcha()
    fun setAadhaarCaptcha(aadhaar: String?, captcha: String?)
    fun resendOtp()
    fun focusAadhaarCode()
    fun focusCaptchaCode()
    fun focusOtpCode()
    fun focusShareCode()
    fun setOtp(otp: String)
    fun downloadXml()
}
