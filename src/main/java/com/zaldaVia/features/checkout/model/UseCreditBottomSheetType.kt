/*
 * Lists the kinds of credit bottom sheet, each paired with a hyphenated string key.
 */
package com.zaldaVia.features.checkout.model

enum class UseCreditBottomSheetType(val type: String) {
    RALTEVO_PLUS_ADVANTAGE("raltevo-plus-advantage"),
    PAY_LATER("pay-later"),
    CREDIT_LIMIT_EXHAUSTED("credit-limit-exhausted"),
    SET_UP_CREDIT_LINE("setup-credit-line"),
    APP_CREDIT("app-credit")
}
