/*
 * Acts as the cleanup for a disposable effect, telling the OTP bottom sheet state to remove its
 * observers when the effect leaves composition.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState

internal class PrePaidWalletKycOtpBottomSheetDisposable(
    bottomSheetState: PrePaidOTPAuthBottomSheetState
) : DisposableEffectResult {
    val bottomSheetState = bottomSheetState

    override fun dispose() {
        bottomSheetState.removeObservers()

    }

}
