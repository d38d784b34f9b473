/*
 * Shows the localized enter_recharge_amount string, used as the amount field's label.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

class AmountPlaceholderText(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The string is read through the held Context at composition, not through a Compose string
        // resource.
        Text(
            text = context.getString(R.string.enter_recharge_amount),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Justify
        )
    }
}
