/*
 * Composable that draws the PAN number error message from the screen state as small padded text in
 * the error colour, for use inside an animated visibility block.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal class PanNumberErrorText(
    private val screenState: PrePaidWalletKycState
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The text is read from the state each time it is drawn, and the 3dp top padding separates
        // it from the field above.
        Text(
            text = screenState.panNumberErrorMessage.value,
            modifier = Modifier.padding(top = 3.dp),
            color = colorResource(id = R.color.text_field_error_color),
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
}
