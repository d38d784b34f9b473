/*
 * Composable that renders the current PAN name error message from the shared screen state in the
 * error colour, at 10 sp, 3 dp below the element above it. Because it is an extension on
 * AnimatedVisibilityScope, it can only be called inside an AnimatedVisibility content block, and
 * that block decides when the text appears.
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

class PanNameErrorText(
    private val screenState: PrePaidWalletKycState,
) {

    //****************************************
    // MEMBER METHODS
    //****************************************

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The message is shown as stored. An empty message still produces a Text, so showing or
        // hiding it is left to the enclosing animation.
        screenState.panNameErrorMessage.value.let { errorMessage ->
            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(top = 3.dp),
                color = colorResource(id = R.color.text_field_error_color),
                fontSize = 10.sp,
                fontFamily = nunito600,
            )
        }
    }
}
