/*
 * Hides the modal sheet and marks the PAN as not verified, keeping the user on the current screen.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndResetPan(
    private val coroutineScope: CoroutineScope,
    private val screenState: PrePaidWalletKycState,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Launching the hide returns at once, so the flag reset below happens before the sheet
        // finishes closing.
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
        screenState.panVerified.value = false
    }
}
