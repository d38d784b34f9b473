/*
 * Five states a view can switch between: loading, PIN setup, OTP, success and failure.
 */
package com.zaldaVia.features.card.model

enum class CardActivationBottomSheetViewType {
    LOADING_VIEW,
    SET_TRANSACTION_PIN_VIEW,
    OTP_AUTHENTICATION_VIEW,
    TRANSACTION_PIN_SET_SUCCESSFULLY,
    MPIN_FAILED_TO_SET_UP_VIEW
}
