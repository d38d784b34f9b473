package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.utils.LogUtils

import java.util.concurrent.CancellationException

/**
 * Sets the given sheet as the current bottom sheet and shows it.
 * If showing is cancelled, it tries once more and logs the cancellation.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun openSheet(sheet: WalletBottomSheet,
                               bottomSheetState: ModalBottomSheetState,
                               tag: String,
                               currentBottomSheetDelegate: MutableState<WalletBottomSheet>) {
    // The caught type is the Java class that coroutine cancellation extends, so cancelling show
    // lands here.
    try {
        currentBottomSheetDelegate.value = sheet
        bottomSheetState.show()
    }
    catch (e: CancellationException) {
        currentBottomSheetDelegate.value = sheet
        // The retry is not guarded, so a second cancellation reaches the caller and skips the log
        // line.
        bottomSheetState.show()
        LogUtils.info(tag, e.message)
    }
}
