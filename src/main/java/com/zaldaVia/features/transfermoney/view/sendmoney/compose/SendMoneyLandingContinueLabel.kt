/*
 * Supplies the continue-button label as a centred, bold, black text that fills the row's width. It
 * reads the string through the stored Context rather than stringResource. Content is a RowScope
 * member extension, so it can only be called inside a Row-based slot such as a button's content.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Callers need this instance as a receiver and a RowScope in scope, e.g. with(label) { Content() }
 * inside a Button.
 */
internal class SendMoneyLandingContinueLabel(private val context: Context) {

    // Continue button UI
    @Composable
    fun RowScope.Content() {

        // Continue button text
        Text(
            text = context.getString(R.string.continue_btn_string),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = fonts,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
