/*
 * Renders a full-width, centered panel that stacks a currency amount above a title and a subtitle,
 * all taken from the caller's arguments.
 */
package com.zaldaVia.features.store.ui.raltevoCash.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

/**
 * Holds no state of its own, so it redraws whenever amount or either string changes, and callers
 * must pass already-resolved text.
 */
@Composable
fun AvailableCash(
    amount: Double,
    raltevoCashTitle: String,
    raltevoCashSubTitle: String
) {
    // Background comes before padding in the chain, so the color also fills the padded area; the
    // column has no bottom padding, so the bottom spacing comes from the text paddings below.
    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.available_cash_color))
            .padding(start = 22.5.dp, end = 22.5.dp, top = 17.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Prepends the rupee sign to the formatted amount; formatStoreCurrencyText alone decides
        // how the digits are rounded and grouped.
        Text(
            text = "\u20B9" + StringUtils.formatStoreCurrencyText(amount),
            color = colorResource(id = R.color.add_cart_color),
            fontSize = 22.sp,
            fontFamily = nunito700
        )

        // Only the title is centered per line, so a title that wraps stays centered.
        Text(
            text = raltevoCashTitle,
            modifier = Modifier.padding(bottom = 5.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = nunito600,
                letterSpacing = 1.sp
            )
        )
        // The subtitle sets no textAlign, so wrapped lines align to the start; its bottom padding
        // provides the panel's bottom spacing.
        Text(
            text = raltevoCashSubTitle,
            modifier = Modifier.padding(bottom = 10.5.dp),
            style = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = nunito600,
                letterSpacing = 1.sp
            )
        )


    }
}
