/*
 * Provides a navigation destination body that ignores its back stack entry and shows
 * PasswordOrOtpScreen.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal val passwordOrOtpDestination: @Composable() ((NavBackStackEntry) -> Unit) = {
            PasswordOrOtpScreen()
        }
