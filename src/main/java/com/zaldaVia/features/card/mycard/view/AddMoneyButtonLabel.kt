/*
 * Draws the add_money string as a bold, black, centered 12 sp label in RowScope, so it fits a
 * row-scoped button's content slot.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Wrapped once as addMoneyButtonLabel in ComposableSingletonsMyRaltevoCardScreen; wrapContentWidth
 * measures the text at its own width instead of stretching it across the row.
 */
internal val AddMoneyButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.add_money),
        Modifier.wrapContentWidth(),
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito700,
        textAlign = TextAlign.Center,
    )
}
