/*
 * Collects the header, hint and icon composables for a recharge screen with contact search: two
 * lazy-list section headers, a single-line placeholder and a tinted search icon. Each is a
 * top-level val, created once and shared across every composition.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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
 * Styled the same as operatorListRecentlyPaidHeader. The LazyItemScope receiver lets it be passed
 * directly as the content of LazyListScope.item.
 */
internal val rechargeRecentlyPaidHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(top = 17.dp),
        text = stringResource(R.string.recently_paid),
        color = colorResource(R.color.category_title),
        textAlign = TextAlign.Start,
        fontFamily = fonts,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp
    )
}

/**
 * Shares every style value with rechargeRecentlyPaidHeader and differs only in its string
 * resource, so a style edit to one of them leaves the other unchanged.
 */
internal val allContactsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(top = 17.dp),
        text = stringResource(R.string.all_contacts),
        color = colorResource(R.color.category_title),
        textAlign = TextAlign.Start,
        fontFamily = fonts,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp
    )
}

/**
 * The string is resolved through stringResource during composition, so a configuration change that
 * triggers recomposition picks up the new translation. maxLines = 1 clips longer text.
 */
internal val enterNameNumberHint: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_name_number),
        color = colorResource(R.color.order_list_search_txt_color),
        textAlign = TextAlign.Start,
        fontFamily = fonts,
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        maxLines = 1
    )
}

/**
 * Draws a 16dp square, decorative icon (null contentDescription), tinted with the same color
 * resource as the hint above.
 */
internal val rechargeSearchIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_search_ep),
        contentDescription = null,
        modifier = Modifier.height(16.dp).width(16.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.order_list_search_txt_color))
    )
}
