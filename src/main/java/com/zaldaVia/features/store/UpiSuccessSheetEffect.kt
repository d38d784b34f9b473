/*
 * Suspending step that opens the bottom sheet only while the activity's UPI-enabled success flag
 * is set.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState

internal class UpiSuccessSheetEffect(
    private val activity: DashboardActivity,
    private val state: ModalBottomSheetState
) {
    suspend fun run() {
        if (activity.showUpiEnabledSuccessBottomSheet.value) {
            state.show()
        }
    }
}
