/*
 * A composable label that shows the localized enter-amount prompt as justified 12sp normal-weight
 * text in the fonts family.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal class SendToGroupEnterAmountText(
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The string is read from the Context held at construction on each recomposition, so it
        // comes from that Context's resources.
        Text(
            text = context.getString(R.string.enter_amount_text),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Justify,
        )
    }
}
