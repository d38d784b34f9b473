/*
 * Suspends to show a modal bottom sheet after recording which wallet sheet it should render.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.utils.LogUtils
import java.util.concurrent.CancellationException

internal suspend fun openBottomSheet(
    openBottomSheet: WalletBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    errorEvent: String,
    currentBottomSheet: MutableState<WalletBottomSheet>
) {
    try {
        currentBottomSheet.value = openBottomSheet
        bottomSheetState.show()
    } catch (ignore: CancellationException) {
        currentBottomSheet.value = openBottomSheet
        bottomSheetState.show()
        LogUtils.info(errorEvent, ignore.message)
    }
}
