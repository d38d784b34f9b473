/*
 * Turns a wallet sub-tile into a click callback that opens the tile's action URL through
 * openActionUrl, using the stored activity and helpers.
 */
package com.zaldaVia.features.services.view

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.SubTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

internal class MyRaltevoWalletTileAction(
    private val tile: SubTile,
    private val activity: DashboardActivity,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) : () -> Unit {
    override fun invoke() {
        // tile.actionUrl is read on each click, and the literal first and third arguments are the
        // same for every sub-tile.
        openActionUrl(
            "inapp",
            tile.actionUrl,
            "",
            activity,
            appUtils,
            appPreferences,
            analyticsHelper,
            retrofitUtils
        )
    }
}
