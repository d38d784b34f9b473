/*
 * Holds the welcome screen's mobile number and change listener, extending the shared
 * ErrorScreenState.
 */
package com.zaldaVia.features.onboarding.compose

import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState

data class WelcomeScreenState(
    val mobileNumber: String = "",
    val listener: OnWelcomeScreenChangeListener
) : ErrorScreenState()
