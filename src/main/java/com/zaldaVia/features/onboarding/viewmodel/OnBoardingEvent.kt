/*
 * Onboarding navigation outcomes: open login with a mobile number and user name, or enter a mobile
 * number.
 */
package com.zaldaVia.features.onboarding.viewmodel

sealed class OnBoardingEvent {
    data class NavigateToLogin(val mobileNumber: String, val userName: String) : OnBoardingEvent()
    object NavigateToEnterMobileNumber : OnBoardingEvent()
}
