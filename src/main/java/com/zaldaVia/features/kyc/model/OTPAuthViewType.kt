/*
 * Names the bottom sheet views in the OTP and PIN flow, each tied to a fixed string key.
 */
package com.zaldaVia.features.kyc.model

enum class OTPAuthViewType(
    val bottomSheetViewType: String
) {

    OTP_AUTHENTICATION_VIEW(bottomSheetViewType = "otp_authentication"),
    PAN_VERIFIED_SUCCESSFULLY(bottomSheetViewType = "transaction_pin_set_successfully"),
    MPIN_FAILED_TO_SET_UP_VIEW(bottomSheetViewType = "mpin_failed_to_set_up")

}
