/*
 * Leaves the pre-paid wallet KYC flow: it clears the verified flag, starts hiding the modal sheet,
 * and returns the hosting activity to its services screen.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.store.DashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExitPrePaidWalletKyc(
    private val screenState: PrePaidWalletKycState,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        screenState.panVerified.value = false
        // The hide runs in a launched coroutine, so navigation below starts without waiting for
        // the sheet animation.
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
        (context as DashboardActivity).popBackToServices()
    }
}
