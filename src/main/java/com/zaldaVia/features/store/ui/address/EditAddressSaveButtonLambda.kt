/*
 * Draws the centred save confirmation text in black at 16sp nunito700, larger and bolder than the
 * 11sp nunito600 field labels; saveButtonLabel wraps it.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

internal object EditAddressSaveButtonLambda {
    /**
     * The body never uses the RowScope receiver, so the lambda only fits row-scoped slots and adds
     * no row layout of its own.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.store_save_confirm),
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontFamily = nunito700,
            textAlign = TextAlign.Center
        )
    }
}
