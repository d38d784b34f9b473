/*
 * Lists the views a wallet MPIN bottom sheet can show: loading, MPIN validation, MPIN setup, OTP
 * check, and setup success or failure, each with a snake_case key.
 */
package com.zaldaVia.features.checkout.model

enum class WalletMpinBottomSheetViewType(val bottomSheetViewType: String) {
    LOADING_VIEW("loading"),
    VALIDATE_MPIN_VIEW("validate_mpin"),
    SET_UP_WALLET_MPIN_VIEW("set_up_wallet_mpin"),
    OTP_AUTHENTICATION_VIEW("otp_authentication"),
    MPIN_SUCCESSFULLY_SET_UP_VIEW("mpin_successfully_set_up"),
    MPIN_FAILED_TO_SET_UP_VIEW("mpin_failed_to_set_up")
}
