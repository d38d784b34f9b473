/*
 * Decides what happens when a transfer-money tile is tapped, branching on the tile's action URL.
 * Five UPI actions first require an available SIM and a valid VPA status from the view model. Four
 * of those then go through a location-permission check that wraps a grid tile click. The
 * authorize-requests action, any other URL and a missing URL all go to the shared handleTileClick
 * instead. The coordinates reference is passed to the grid click unchanged.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.services.view.handleTileClick
import com.zaldaVia.features.transfermoney.model.TransferMoneyTilesResponse
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isSimAvailable
import com.zaldaVia.utils.isValidVpaStatus

import kotlin.jvm.internal.Ref

import kotlin.Pair

/**
 * Holds everything the two downstream paths need; when a UPI action is tapped, the context must be
 * a BaseActivity, an AppCompatActivity and an Activity.
 */
class TransferMoneyTileClick(
    private val tile: TransferMoneyTilesResponse.TransferMoneyTile,
    private val context: Context,
    private val mViewModel: TransferMoneyTilesViewModel,
    private val mAnalyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val coordinates: Ref.ObjectRef<Pair<Float, Float>?>
) : () -> Unit {

    override fun invoke() {
        // A null action URL skips the when block and reaches handleTileClick through the elvis
        // branch at the end.
        tile.actionUrl?.let {
            when (it) {
                "upi-to-upi-id",
                "upi-credit-pay",
                "upi-authorize-requests",
                "upi-request-money",
                "upi-scan-qr" -> {
                    val baseActivity = (context as BaseActivity)
                    // Without a SIM the user only sees a dialog, and the click ends here.
                    if (!isSimAvailable(baseActivity)) {
                        DialogUtils.showCustomDialog(
                            context as Activity,
                            context.getString(R.string.sim_absent_message),
                            context.getString(R.string.ok_text),
                            {}
                        )
                        return
                    }
                    // If the VPA status check fails, nothing further runs in this method.
                    if ((context as AppCompatActivity).isValidVpaStatus(mViewModel.getVpaResponse())) {
                        // Re-matches the same URL to separate the four location-gated actions from
                        // upi-authorize-requests, which skips the permission check.
                        when (it) {
                            "upi-to-upi-id",
                            "upi-credit-pay",
                            "upi-request-money",
                            "upi-scan-qr" -> {
                                checkLocationPermission(context, mAnalyticsHelper,
                                    TransferMoneyGridTileClick(
                                        tile, mViewModel, context,
                                        coordinates, mAnalyticsHelper, retrofitUtils, appUtils, appPreferences
                                    ))
                            }
                            else -> {
                                // Each handleTileClick call passes the tile converted by
                                // toClickable and an empty trailing lambda.
                                handleTileClick(
                                    tile.toClickable(),
                                    mAnalyticsHelper,
                                    retrofitUtils,
                                    appUtils,
                                    context,
                                    appPreferences,
                                    {}
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Non-UPI action URLs need neither the SIM check nor the VPA check.
                    handleTileClick(
                                    tile.toClickable(),
                        mAnalyticsHelper,
                        retrofitUtils,
                        appUtils,
                        context,
                        appPreferences,
                        {}
                    )
                }
            }
        } ?: handleTileClick(
                                    tile.toClickable(),
            mAnalyticsHelper,
            retrofitUtils,
            appUtils,
            context,
            appPreferences,
            {}
        )
    }
}
