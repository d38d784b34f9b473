/*
 * Defines two reusable composable pieces for an operator list: a recently-paid section header for
 * a lazy list item and a small tinted search icon. Both are top-level vals, so each lambda is
 * created once and shared by every caller.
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
 * The LazyItemScope receiver matches the content parameter of LazyListScope.item, so this can be
 * handed to item directly. Only the 17dp top padding separates it from the row above.
 */
internal val operatorListRecentlyPaidHeader: @Composable LazyItemScope.() -> Unit = {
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
 * contentDescription is null, so accessibility services treat the icon as decorative. The tint
 * recolors the drawable with the order_list_search_txt_color resource at a fixed 16dp square.
 */
internal val operatorListSearchIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_search_ep),
        contentDescription = null,
        modifier = Modifier.height(16.dp).width(16.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.order_list_search_txt_color))
    )
}
