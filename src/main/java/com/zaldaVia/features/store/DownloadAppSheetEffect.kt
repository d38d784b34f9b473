/*
 * Suspending step that opens the bottom sheet only while the activity flags the stocks-app
 * download sheet.
 */
package com.zaldaVia.features.store

import androidx.compose.material.ModalBottomSheetState

internal class DownloadAppSheetEffect(
    private val activity: DashboardActivity,
    private val state: ModalBottomSheetState
) {
    suspend fun run() {
        if (activity.showDownloadStocksAppSheet.value) {
            state.show()
        }
    }
}
