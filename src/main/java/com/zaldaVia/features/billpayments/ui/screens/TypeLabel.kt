/*
 * Shows the given type string as small 8sp medium-weight text with fixed padding. Unlike the
 * picker rows, it sets no line limit and no overflow, so long text wraps instead of being cut.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

class TypeLabel(private val type: String){
    @Composable
    operator fun invoke() {
        Text(
            text = type,
            modifier = Modifier.padding(
                horizontal = 12.dp, vertical = 4.dp
            ),
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
