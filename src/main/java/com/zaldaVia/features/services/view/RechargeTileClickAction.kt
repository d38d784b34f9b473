/*
 * Click callback for recharge tiles that forwards the tile, helpers, re-KYC callback and available
 * types to handleRechargeTileClick, so the composable can pass one object as onClick.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

internal class RechargeTileClickAction(
    private val tile: Tile,
    private val analyticsHelper: AnalyticsHelper?,
    private val retrofitUtils: RetrofitUtils,
    private val appUtils: AppUtils,
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val showReKycDialog: () -> Unit,
    private val availableType: List<String?>?
) : () -> Unit {
    /**
     * Nothing is cached between clicks; each invocation calls the handler again with the same
     * constructor values.
     */
    override fun invoke() {
        handleRechargeTileClick(
            tile,
            analyticsHelper,
            retrofitUtils,
            appUtils,
            context,
            appPreferences,
            showReKycDialog,
            availableType
        )
    }
}
