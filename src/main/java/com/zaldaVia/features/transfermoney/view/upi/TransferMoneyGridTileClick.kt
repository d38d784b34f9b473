/*
 * Wraps the tap action for one transfer-money tile in a reusable () -> Unit object that holds
 * every dependency the action needs. The coordinates ref is read only when the tile is tapped, so
 * the value the caller stored last is the one used.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.view.handleTileClick
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.TransferMoneyTilesResponse
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref
import kotlin.Pair

/**
 * Click handler for a tile in the transfer money grid. Credit-on-UPI tiles open the
 * info screen when the VPA response asks for it; every other click goes to the shared tile handling.
 */
internal class TransferMoneyGridTileClick(
    private val tile: TransferMoneyTilesResponse.TransferMoneyTile,
    private val transferMoneyTilesViewModel: TransferMoneyTilesViewModel,
    private val context: Context,
    private val coordinates: Ref.ObjectRef<Pair<Float, Float>?>,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
) : () -> Unit {
    override fun invoke() {
        // Only this tile consults the VPA response. A null response or a flag that is not true
        // falls through to the shared handler.
        if (tile.actionUrl == "upi-credit-pay"){
            if (transferMoneyTilesViewModel.getVpaResponse()?.showCreditOnUpiStaticContent == true) {
                // A null ref element gives 0f for both coordinates, and the context cast throws if
                // it is not a DashboardActivity.
                AppNav.CreditOnUpiInfoScreen.navigate(
                    context as DashboardActivity,
                    tile.toClickable(),
                    coordinates.element?.first ?: 0f,
                    coordinates.element?.second ?: 0f,
                    false,
                )
                // This return stops the shared handler from also running after the info screen
                // opens.
                return
            }
        }
        // The final argument is an empty lambda, so nothing extra runs on this path.
        handleTileClick(
            tile.toClickable(),
            analyticsHelper,
            retrofitUtils,
            appUtils,
            context,
            appPreferences,
            {},
        )
    }
}
