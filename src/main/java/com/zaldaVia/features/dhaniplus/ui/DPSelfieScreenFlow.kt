/*
 * Resolves AppUtils, RetrofitUtils and AppPreferences from Koin and passes them to
 * SelfieScreenView with the back callback, without any scaffold wrapper.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun DPSelfieScreenFlow(onBackPressed: () -> Unit) {
    val appUtils: AppUtils = get()
    val appNetworkUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()

    // Arguments are passed by name, so their order here doesn't matter.
    SelfieScreenView(
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = appNetworkUtils,
        onBackPressed = onBackPressed
    )
}
