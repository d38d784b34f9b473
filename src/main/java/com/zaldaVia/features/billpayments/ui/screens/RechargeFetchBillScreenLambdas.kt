/*
 * Supplies a recently-paid header composable that can be passed as the content of a lazy list item
 * through its LazyItemScope receiver.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Differs from the similar headers in the sibling files: it applies 20dp start and end padding
 * itself and uses SemiBold instead of Bold, while the string, color, font and 12sp size are the
 * same.
 */
internal val recentlyPaidHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 17.dp),
        text = stringResource(R.string.recently_paid),
        color = colorResource(R.color.category_title),
        textAlign = TextAlign.Start,
        fontFamily = fonts,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp
    )
}
