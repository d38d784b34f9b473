/*
 * Closes the OTP bottom sheet when invoked, unless its button is showing a loading animation, and
 * hides the software keyboard 300 ms later on the main thread.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState

internal class PrePaidWalletKycOtpAuthCloseAction(
    bottomSheetState: PrePaidOTPAuthBottomSheetState,
    closeBottomSheet: () -> Unit,
    keyBoard: SoftwareKeyboardController?
) : () -> Unit {
    val bottomSheetState = bottomSheetState
    val closeBottomSheet = closeBottomSheet
    val keyBoard = keyBoard
    override fun invoke() {
        // While the loading animation runs, the whole call does nothing, so the sheet cannot be
        // closed mid-animation.
        if (!bottomSheetState.showButtonLoadingAnimation.value) {
            // The hide is posted, so it runs after closeBottomSheet returns; a null controller
            // makes it a no-op.
            Handler(Looper.getMainLooper()).postDelayed(
                { hideKeyboard(keyBoard) }, 300
            )
            closeBottomSheet()

        }
    }

}

private fun hideKeyboard(keyBoard: SoftwareKeyboardController?) {
    keyBoard?.hide()

}
