/*
 * Supplies the add-money caption as a shared composable, created once at top level: centered, bold
 * 12sp black text in the nunito700 family, sized to its own width.
 */
package com.zaldaVia.features.billpayments.ui.screens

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
 * The RowScope receiver lets this be passed straight into row-scoped content slots, such as a
 * Material Button's content, but it cannot be invoked outside such a scope.
 */
internal val addMoneyLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.add_money),
        modifier = Modifier.wrapContentWidth(),
        color = Color.Black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = nunito700,
        textAlign = TextAlign.Center,
    )
}
