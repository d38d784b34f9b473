/*
 * Renders a label string in the nunito700 font family with the default text color, matching the
 * label slot built inside CommonEditTextContent.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.theme.nunito700

internal class CommonEditTextLabel(
    private val label: String
) {
    @Composable
    operator fun invoke() {
        Text(
            label,
            fontFamily = nunito700
        )
    }
}
