/*
 * Suspends to show the modal bottom sheet only when the activity's KYC flag is exactly true; a
 * false or null flag leaves the sheet as it is.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState

class KycSheetShowJob(
    private val activity: DashboardActivity,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    suspend fun showKycSheetIfRequested() {
        if (activity.showKycBottomSheet.value == true) {
            modalBottomSheetState.show()
        }
    }
}
