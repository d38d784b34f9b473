/*
 * Renders the landing screen inside RaltevoPlusScaffold. It resolves AppUtils, RetrofitUtils and
 * AppPreferences from Koin during composition and hands them to LandingScreenView, along with the
 * back callback.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusScaffold
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun DPLandingFlow(onBackPressed: () -> Unit) {
    // The same back callback goes to both the scaffold and the screen.
    RaltevoPlusScaffold(onBackPressed = onBackPressed) {
        val appUtils: AppUtils = get()
        val appNetworkUtils: RetrofitUtils = get()
        val appPreferences: AppPreferences = get()

        LandingScreenView(
            appUtils = appUtils,
            appPreferences = appPreferences,
            retrofitUtils = appNetworkUtils,
            onBackPressed = onBackPressed
        )
    }
}
