/*
 * Draws the Material filled Close icon tinted white, with "Close" as its accessibility
 * description, and is shared once as closeIcon.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val WhiteCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        "Close",
        tint = Color.White,
    )
}
