/*
 * Composable that shows the hint for the middle-name PAN field, taken from the shared screen
 * state, as 12 sp text in the nunito700 font.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.store.theme.nunito700

class PanCardMiddleHintText(
    private val screenState: PrePaidWalletKycState,
) {

    //****************************************
    // MEMBER METHODS
    //****************************************

    @Composable
    operator fun invoke() {
        // The hint is read on every composition, so it is shown exactly as the state currently
        // holds it.
        val hintText = screenState.panCardMiddleHint.value
        Text(
            text = hintText,
            fontSize = 12.sp,
            fontFamily = nunito700,
        )
    }
}
