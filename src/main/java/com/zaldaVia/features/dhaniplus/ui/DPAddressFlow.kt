/*
 * Looks up AppUtils, RetrofitUtils and AppPreferences through Koin during composition and passes
 * them, along with the back callback, to RaltevoPlusConfirmAddressScreen, which does all the
 * rendering.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun DPAddressFlow(onBackPressed: () -> Unit) {
    val utils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val preferences = get<AppPreferences>()
    RaltevoPlusConfirmAddressScreen(
        appUtils = utils,
        appPreferences = preferences,
        retrofitUtils = retrofitUtils,
        onBackPressed = onBackPressed
    )
}
