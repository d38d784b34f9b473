/*
 * Holds a shared composable that draws the localized postpaid tag as small 8sp medium-weight text,
 * padded 12dp sideways and 4dp vertically.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * As a top-level val, this lambda is created once and reused by every caller.
 */
internal val postpaidLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        text = stringResource(R.string.postpaid),
        color = colorResource(R.color.black_sub_heading_color),
        fontSize = 8.sp,
        fontWeight = FontWeight.Medium
    )
}
