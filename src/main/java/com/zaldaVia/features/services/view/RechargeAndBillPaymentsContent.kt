/*
 * Draws one recharge or bill-payment tile as a clickable column with an icon above its title,
 * supplied as a composable lambda for Box content. Each call builds the icon address from the tile
 * and the stored device resolution. Clicks go to a RechargeTileClickAction that carries the same
 * helpers, re-KYC callback and available types.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

internal class RechargeAndBillPaymentsContent(
        private val analyticsHelper: AnalyticsHelper?,
        private val retrofitUtils: RetrofitUtils,
        private val appUtils: AppUtils,
        private val context: Context,
        private val appPreferences: AppPreferences,
        private val showReKycDialog: () -> Unit,
        private val availableType: List<String?>?,
        private val deviceResolution: String
    ) : @Composable (BoxScope, Tile) -> Unit {
        @Composable
        override fun invoke(scope: BoxScope, tile: Tile) {
            // Padding is applied before clickable, so the 30dp gap above the tile is outside the
            // touch area; a new RechargeTileClickAction is built on each recomposition.
            Column(
                Modifier
                    .padding(top = 30.dp)
                    .clickable(
                        onClick = RechargeTileClickAction(
                            tile,
                            analyticsHelper,
                            retrofitUtils,
                            appUtils,
                            context,
                            appPreferences,
                            showReKycDialog,
                            availableType
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The address joins base, resolution and image name with slashes: base b,
                // resolution xhdpi and name a.png give b/xhdpi/a.png. The grey icon shows while
                // loading and when loading fails.
                RaltevoImage(
                    Modifier.size(30.dp),
                    model = "${tile.imageBaseUrl}/" + deviceResolution
                            + "/${tile.imageName}",
                    error = R.drawable.ic_raltevo_grey,
                    placeholder = R.drawable.ic_raltevo_grey
                )
                // A missing title shows as empty text, so the column still keeps its icon and
                // spacing.
                Text(
                    tile.displayTitle ?: "",
                    modifier = Modifier.padding(top = 6.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
