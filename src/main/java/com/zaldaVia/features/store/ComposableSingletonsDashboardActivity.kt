/*
 * Holds one composable navigation-destination lambda per screen or dialog, each taking a
 * NavBackStackEntry and passing its arguments bundle to the matching screen. Most lambdas read
 * plain strings, ints, floats or booleans, with defaults where a value is optional. Two of them
 * take a URI-encoded JSON string, decode it with Uri.decode and parse it with Gson into a
 * DeliveryAddress or Tile. Each lambda is built once as a field of the object, so the navigation
 * graph can reuse the same instance.
 */
package com.zaldaVia.features.store

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.zaldaVia.features.card.activatephysical.view.ChangeCardAddressScreen
import com.zaldaVia.features.card.activatephysical.view.KycCongratulationScreen
import com.zaldaVia.features.card.mycard.view.MyCardLandingScreen
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusSelfieMaxRetryScreen
import com.zaldaVia.features.dpsummary.ui.screens.DPSummaryErrorScreen
import com.zaldaVia.features.kyc.KycLandingScreen
import com.zaldaVia.features.kyc.videokyc.view.VideoKycProgressScreen
import com.zaldaVia.features.onboarding.compose.NeedhelpDialog
import com.zaldaVia.features.onboarding.compose.NewPasswordBottomDialog
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.store.ui.account.CheckCreditScreen
import com.zaldaVia.features.store.ui.account.StoreAccountScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.RequestPayPollingScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.CreditOnUpiInfoDialog
import com.zaldaVia.model.DeliveryAddress

@Suppress("ktlint")
internal object ComposableSingletonsDashboardActivity {
    /**
     * JvmField exposes the lambda as a plain static field with no getter, which holds for every
     * field in this object.
     */
    @kotlin.jvm.JvmField
    val storeAccountContent: @Composable (NavBackStackEntry) -> Unit = {
        StoreAccountScreen()
    }

    @kotlin.jvm.JvmField
    val raltevoPlusSelfieMaxRetryContent: @Composable (NavBackStackEntry) -> Unit = {
        RaltevoPlusSelfieMaxRetryScreen()
    }

    /**
     * The title and description fall back to empty strings. The drawable falls back to the default
     * error image only when the entry has no arguments bundle at all.
     */
    @kotlin.jvm.JvmField
    val dpSummaryErrorContent: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        var drawable = backStackEntry.arguments?.getInt("key_drawable") ?: com.zaldaVia.mobile.R.drawable.ic_raltevo_plus_error_image
        var title = backStackEntry.arguments?.getString("key_title") ?: ""
        var description = backStackEntry.arguments?.getString("key_description") ?: ""
        DPSummaryErrorScreen(drawable, title, description)
    }

    /**
     * The address arrives URI-encoded so JSON characters survive the route. It is decoded first
     * and then parsed into DeliveryAddress, and the result is passed on without a null check.
     */
    @kotlin.jvm.JvmField
    val changeCardAddressContent: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val address =
            Gson().fromJson(Uri.decode(backStackEntry.arguments?.getString("card_delivery_address")), DeliveryAddress::class.java)
        var amount = backStackEntry.arguments?.getString("key_order_card_amount") ?: ""
        ChangeCardAddressScreen(amount, address)
    }

    /**
     * The pager index ends up 0 both when the key is absent and when the bundle is null, and the
     * card flow falls back to an empty string.
     */
    @kotlin.jvm.JvmField
    val myCardLandingContent: @Composable (NavBackStackEntry) -> Unit = {
        var cardFlow = it.arguments?.getString("card_flow") ?: ""
        MyCardLandingScreen(cardFlow, it.arguments?.getInt("card_pager_index", 0) ?: 0)
    }

    @kotlin.jvm.JvmField
    val kycLandingContent: @Composable (NavBackStackEntry) -> Unit = {
        KycLandingScreen()
    }

    /**
     * Every value stays nullable and is passed through as read. The screen receives null for all
     * of them only when the entry carries no arguments bundle.
     */
    @kotlin.jvm.JvmField
    val videoKycProgressContent: @Composable (NavBackStackEntry) -> Unit = {
        var kycApplicationId = it.arguments?.getString("key_kyc_application_id")
        var videoKycRefId = it.arguments?.getString("key_video_kyc_refid")
        var pollingRetryCount = it.arguments?.getInt("key_polling_retry_count")
        var pollingDuration = it.arguments?.getInt("key_polling_duration")
        var canSkipVideoKyc = it.arguments?.getBoolean("key_can_skip_video_kyc")
        VideoKycProgressScreen(
            kycApplicationId = kycApplicationId,
            videoKycRefId = videoKycRefId,
            pollingRetryCount = pollingRetryCount,
            pollingDuration = pollingDuration,
            canSkipVideoKyc = canSkipVideoKyc
        )
    }

    @kotlin.jvm.JvmField
    val kycCongratulationContent: @Composable (NavBackStackEntry) -> Unit = {
        KycCongratulationScreen()
    }

    /**
     * The dialog renders only if the decoded Tile is not null, so a missing or unparsable
     * destination shows nothing. The x and y positions are passed as nullable floats, while
     * is_from_services defaults to false.
     */
    @kotlin.jvm.JvmField
    val creditOnUpiInfoDialogContent: @Composable (NavBackStackEntry) -> Unit = {
        val gson: Gson = Gson()
        var destination =
            gson.fromJson(Uri.decode(it.arguments?.getString("destination")), Tile::class.java)

        if (destination != null) {
            CreditOnUpiInfoDialog(
                destination, it.arguments?.getFloat("x"), it.arguments?.getFloat("y"),
                it.arguments?.getBoolean("is_from_services") ?: false
            )
        }
    }

    /**
     * A missing transaction code or amount becomes an empty string before the polling screen is
     * shown.
     */
    @kotlin.jvm.JvmField
    val requestPayPollingContent: @Composable (NavBackStackEntry) -> Unit = {
        var txnCode = it.arguments?.getString("txnCode") ?: ""
        var amount = it.arguments?.getString("amount") ?: ""
        RequestPayPollingScreen(txnCode, amount)
    }

    @kotlin.jvm.JvmField
    val checkCreditContent: @Composable (NavBackStackEntry) -> Unit = {
        CheckCreditScreen()
    }

    @kotlin.jvm.JvmField
    val needHelpDialogContent: @Composable (NavBackStackEntry) -> Unit = {
        NeedhelpDialog()
    }

    @kotlin.jvm.JvmField
    val newPasswordDialogContent: @Composable (NavBackStackEntry) -> Unit = {
        NewPasswordBottomDialog()
    }

}
