/*
 * Lays out the main screen with a modal bottom sheet over it, driven by one shared sheet state and
 * close callback. ModalSheetContent supplies the sheet's body and MainScreenContent supplies the
 * screen behind it.
 */
package com.zaldaVia.features.store

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class ModalSheetHost(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val activity: DashboardActivity,
    private val closeBottomSheet: () -> Unit
) {
    @Composable
    fun Content() {
        ModalBottomSheetLayout(
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
            sheetContent = {
                with(
                    ModalSheetContent(
                        activity = activity,
                        closeBottomSheet = closeBottomSheet
                    )
                ) {
                    // Content is a ColumnScope extension, so with(...) puts the ModalSheetContent
                    // instance in scope inside the sheet's column.
                    Content()
                }
            }) {
            MainScreenContent(activity = activity).Content()
        }
    }
}
