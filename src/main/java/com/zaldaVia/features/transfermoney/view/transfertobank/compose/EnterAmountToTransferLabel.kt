/*
 * Draws the bold, single-line prompt for entering the transfer amount, in the brand color at 11sp.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * With maxLines = 1, any longer localized text is cut off after the first line instead of
 * wrapping, so the label stays one 11sp line tall.
 */
val enterAmountToTransferLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.enter_amount_to_transfer),
        color = colorResource(id = R.color.raltevo_brand_color),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}
