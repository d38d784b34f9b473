/*
 * Provides the placeholder text and leading icon for a plan search field as shared composables,
 * each created once at top level. Both use the same color resource, so the hint text and the
 * tinted icon appear in one shade.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * maxLines = 1 keeps the hint on a single line. Because no overflow is set, longer translations
 * are clipped rather than wrapped or ellipsized.
 */
internal val searchPlanText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.recharge_search_for_a_plan),
        color = colorResource(R.color.order_list_search_txt_color),
        textAlign = TextAlign.Start,
        fontFamily = fonts,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        maxLines = 1
    )
}

/**
 * Draws the same 16dp square decorative icon as operatorListSearchIcon and rechargeSearchIcon. A
 * null contentDescription hides it from accessibility services.
 */
internal val searchIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_search_ep),
        contentDescription = null,
        modifier = Modifier.height(16.dp).width(16.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.order_list_search_txt_color))
    )
}
