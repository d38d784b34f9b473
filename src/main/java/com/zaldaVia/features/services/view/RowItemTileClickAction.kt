/*
 * Click callback for service row tiles that sends the credit-on-UPI tile to the re-KYC dialog or
 * its info screen, and every other tile to handleTileClick. The tile's screen position comes
 * through a shared reference that is read at click time.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.view.upi.getVpaResponse
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref

internal class RowItemTileClickAction(
    private val tile: Tile,
    private val transferMoneyTilesViewModel: TransferMoneyTilesViewModel,
    private val showReKycDialog: () -> Unit,
    private val context: Context,
    private val coordinates: Ref.ObjectRef<Pair<Float, Float>>,
    private val analyticsHelper: AnalyticsHelper?,
    private val retrofitUtils: RetrofitUtils,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences
) : () -> Unit {
    override fun invoke() {
        // Both checks must hold: the action URL must equal upi-credit-pay exactly, and the VPA
        // response must be present with the static-content flag true. A null response counts as
        // false and falls through to handleTileClick.
        if (tile.actionUrl == "upi-credit-pay" && transferMoneyTilesViewModel.getVpaResponse()?.showCreditOnUpiStaticContent == true) {
            if (tile.reKycRequired == true) {
                showReKycDialog.invoke()
            } else {
                // context must be a DashboardActivity, or the cast throws. coordinates.element is
                // read here, so a position set after construction is used.
                AppNav.CreditOnUpiInfoScreen.navigate(
                    context as DashboardActivity,
                    tile,
                    coordinates.element.first,
                    coordinates.element.second,
                    true
                )
            }
            // Returning here keeps handleTileClick from also running for this tile.
            return
        }

        handleTileClick(
            tile,
            analyticsHelper,
            retrofitUtils,
            appUtils,
            context,
            appPreferences,
            showReKycDialog
        )
    }
}
