/*
 * Composable content for a dialog's negative button that fits wherever a RowScope lambda is
 * expected; the label text and color come from the constructor.
 */
package com.zaldaVia.features.store.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700

@Suppress("UNUSED_LAMBDA_EXPRESSION")
 class ShowCommonInfoDialogNegativeText(
    private val negativeButtonText: String,
    private val buttonTextColor: Color
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
         // Kotlin's uppercase() does not depend on locale, so "cancel" always renders as "CANCEL";
         // size 12sp and the nunito700 family are fixed.
         Text(
            text = negativeButtonText.uppercase(),
            color = buttonTextColor,
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }
}
