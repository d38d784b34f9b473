/*
 * Watches the modal bottom sheet's visibility and clears three sheet flags on the activity
 * whenever the sheet reads hidden, so the KYC flag that KycSheetShowJob checks is false once the
 * sheet is dismissed.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow

class KycSheetFlowCollectJob(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val activity: DashboardActivity
) {
    suspend fun collectKycSheetVisibility() {
        // snapshotFlow emits the current value first, so a sheet that starts hidden clears the
        // flags at once.
        snapshotFlow { modalBottomSheetState.isVisible }
            .collect { isVisible ->
                if (!isVisible) {
                    activity.showKycBottomSheet.value = false
                    activity.showUpiEnabledSuccessBottomSheet.value = false
                    activity.showDownloadStocksAppSheet.value = false
                }
            }
    }
}
