/*
 * Renders an integer count as small white centred text for a badge row; the count is fixed at
 * construction, so showing a new count needs a new instance.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600

/**
 * Badge content showing the given count.
 */
internal class BadgeCount(private val count: Int) {
    @Composable
    operator fun RowScope.invoke() {
        // The count prints as its plain decimal string with no capping, so 120 shows "120" at 8sp.
        Text(count.toString(),
            color = Color.White,
            fontSize = 8.sp, fontFamily = nunito600,
            textAlign = TextAlign.Center)
    }
}
