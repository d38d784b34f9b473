/*
 * Draws a tooltip's description as white 14sp text in the nunito400 font.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito400

internal class TooltipDescription(private val description: String) {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = description,
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = nunito400
        )
    }
}
