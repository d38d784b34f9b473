/*
 * Defines three fixed onboarding routes, each an object passing its own route string up to AppNav.
 */
package com.zaldaVia.features.store.model

sealed class OnBoardingNav(route: String) : AppNav(route) {

    object WelcomeScreen : OnBoardingNav("welcome_screen")

    object PasswordOrOtpScreen : OnBoardingNav("password_or_otp_screen")

    object LanguageSelectScreen : OnBoardingNav("language_select_screen")
}
