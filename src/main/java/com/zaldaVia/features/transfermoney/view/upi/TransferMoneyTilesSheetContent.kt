/*
 * Bottom-sheet body that shows the location permission dialog; its callback launches on the given
 * scope because hiding the modal sheet is a suspend call.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.TransferMoneyTilesSheetContent(
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState) {

    LocationPermissionDialog {
        coroutineScope.launch { bottomSheetState.hide() }
    }
}
