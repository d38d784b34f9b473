/*
 * Chooses what the modal bottom sheet shows from three activity flags, checked in a fixed order:
 * KYC prompt, UPI-enabled success, then stocks-app download. Each branch receives the shared
 * closeBottomSheet callback or action objects built around it. When no flag is set, the sheet gets
 * a spacer from ComposeUtils.
 */
package com.zaldaVia.features.store

import com.zaldaVia.common.ComposeUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldaVia.features.common.view.StocksHardStopBottomSheet
import com.zaldaVia.features.kyc.basicdetails.view.CompleteKycBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.SuccessBottomSheetScreen
import com.zaldaVia.mobile.R

internal class ModalSheetContent(
    private val activity: DashboardActivity,
    private val closeBottomSheet: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // When several flags are true at once, only the first matching branch renders, so the KYC
        // sheet takes priority over the other two.
        when {
            activity.showKycBottomSheet.value -> {
                CompleteKycBottomSheet(
                    onContinueClicked = NavigateToKycLandingAction(closeBottomSheet, activity),
                    closeBottomSheet = closeBottomSheet
                )
            }

            activity.showUpiEnabledSuccessBottomSheet.value -> {
                // The message falls back to the upi_enabled_successfully string when
                // upiEnableSuccessMessage is null or empty; the title is passed as an empty
                // string.
                SuccessBottomSheetScreen(
                    screenTitle = "",
                    screenText = activity.upiEnableSuccessMessage.value
                        ?.takeIf { it.isNotEmpty() }
                        ?: activity.getString(R.string.upi_enabled_successfully),
                    dismissTime = 2000L,
                    closeBottomSheet = closeBottomSheet
                )
            }

            activity.showDownloadStocksAppSheet.value -> {
                // Download opens the store and closes the sheet; skip hands the MPIN opener to the
                // activity's wallet-session check.
                StocksHardStopBottomSheet(
                    onDownload = LaunchPlayStoreAction(
                        activity,
                        closeBottomSheet
                    ),
                    onSkip = CheckWalletSessionAction(
                        activity,
                        closeBottomSheet
                    )
                )
            }

            else -> {
                ComposeUtils.heightSpacer(1f, Modifier)
            }
        }
    }
}
