/*
 * Renders a hint string in the unfocused input color and nunito700 font family, the same styling
 * CommonEditTextContent gives its placeholder.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.unfocusedTextInputColor

internal class CommonEditTextHint(
    private val hint: String
) {
    @Composable
    operator fun invoke() {
        Text(
            hint,
            color = unfocusedTextInputColor,
            fontFamily = nunito700
        )
    }
}
