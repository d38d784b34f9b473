/*
 * Immutable screen input; fields default to empty or false, listener required.
 */
package com.zaldaVia.features.onboarding.compose

data class SetPasswordScreenState(
    val password: String = "",
    val renterPassword: String = "",
    val listener: SetPasswordScreenListener,
    val isWhatsappAlerts: Boolean = false
)
