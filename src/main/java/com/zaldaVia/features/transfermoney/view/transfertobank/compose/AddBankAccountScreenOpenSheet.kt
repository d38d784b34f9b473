/*
 * Makes the given screen the sheet's current content and then opens the modal bottom sheet. If the
 * opening is cancelled, it tries once more.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import java.util.concurrent.CancellationException

internal suspend fun showBottomSheet(
    bottomSheetScreen: BottomSheetScreen,
    screenState: ModalBottomSheetState,
    bottomSheetCurrentScreen: MutableState<BottomSheetScreen>
) {
    try {
        // The screen is set before show() so the sheet opens with the requested content.
        bottomSheetCurrentScreen.value = bottomSheetScreen
       screenState.show()
    } catch (e: CancellationException) {
         // Show the sheet again if the first attempt was cancelled
         screenState.show()
    }

}
