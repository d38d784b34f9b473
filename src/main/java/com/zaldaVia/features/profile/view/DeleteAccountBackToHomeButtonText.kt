/*
 * Supplies the row-scoped content for the back-to-home action: the back_to_home string
 * upper-cased, at 12 sp and underlined.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R
import java.util.Locale

internal object DeleteAccountBackToHomeButtonText {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.back_to_home).uppercase(Locale.ROOT),
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline,
        )
    }
}
