/*
 * Holds the immutable sign-up screen inputs: the password, the alerts flag and the event listener.
 */
package com.zaldaVia.features.onboarding.compose

data class SignUpScreenState(
    val password: String = "",
    val isWhatsappAlerts: Boolean = false,
    val listener: SignUpScreenListener,
)
