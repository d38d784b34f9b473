package com.zaldaVia.features.onboarding.compose

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.OnBoardingNav
import com.zaldaVia.features.store.ui.productdetail.relatedProductScreens
import com.zaldaVia.features.store.utils.NavigationUtils

/**
 * Exposes the onboarding destinations as a lambda with a NavGraphBuilder receiver, so a NavHost
 * can apply it.
 */
class NavGraphBuilders constructor(navigationUtils: NavigationUtils) {

    /**
     * Registers one composable per OnBoardingNav route; each screen shares the captured
     * navigationUtils.
     */
    val onBoardingNavigationGraphBuilder: NavGraphBuilder.() -> Unit = {

        composable(OnBoardingNav.WelcomeScreen.route) {
            WelcomeScreen(navigationUtils)
        }

        composable(OnBoardingNav.PasswordOrOtpScreen.route) {
            PasswordOrOtpScreen()
        }

        composable(OnBoardingNav.LanguageSelectScreen.route) {
            LanguageSelect({}, navigationUtils)
        }
    }

    /**
     * Adds the destinations a product page opens (image preview, search, search results) to the
     * graph it is applied to; context is the DashboardActivity whose parent nav controller they use.
     */
    val relatedProductNavigationGraphBuilder: NavGraphBuilder.(Context) -> Unit = { context ->
        val activity = context as DashboardActivity
        relatedProductScreens(activity.parentNavController, context) { activity.navUp() }
    }
}
