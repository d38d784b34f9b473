/*
 * Renders one wallet tile inside a Box by handing the tile and the stored analytics, network,
 * utility and preference helpers to RowItem. Because the helpers live in the object, a caller can
 * pass a single composable lambda that takes only the scope and the tile.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

internal class MyRaltevoWalletRowItemContent(
        private val analyticsHelper: AnalyticsHelper?,
        private val retrofitUtils: RetrofitUtils,
        private val appUtils: AppUtils,
        private val appPreferences: AppPreferences,
        private val showReKycDialog: () -> Unit
    ) : @Composable (BoxScope, Tile) -> Unit {
        /**
         * The re-KYC callback is passed by name, so it does not depend on the position of that
         * parameter in RowItem.
         */
        @Composable
        override fun invoke(scope: BoxScope, tile: Tile) {
            RowItem(
                tile,
                analyticsHelper,
                retrofitUtils,
                appUtils,
                appPreferences,
                showReKycDialog = showReKycDialog
            )
        }
    }
