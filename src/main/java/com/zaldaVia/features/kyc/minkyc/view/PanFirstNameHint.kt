/*
 * Composable label that shows the first-name hint held in the screen state, drawn in 12sp
 * nunito700 text.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.store.theme.nunito700

internal class PanFirstNameHint(
    private val screenState: PrePaidWalletKycState
) {
    @Composable
    operator fun invoke() {
        // The hint text comes straight from the state on each composition, so the label shows
        // whatever value the state holds when it is drawn.
        Text(
            text = screenState.panCardFirstHint.value,
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }
}
