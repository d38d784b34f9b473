/*
 * Draws an optional image resource with no click handling and no content description.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal class CommonEditTextTrailingIcon(
    private val trailingIcon: Int?
) {
    @Composable
    operator fun invoke() {
        // A null trailingIcon renders nothing, unlike the inline icon in CommonEditTextContent,
        // which can also react to taps.
        trailingIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null
            )
        }
    }
}
