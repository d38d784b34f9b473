/*
 * Draws one tappable tile row: a leading icon, a bold title with an optional smaller subtitle, and
 * a tinted arrow pinned to the right edge. The whole 78dp row, not only the text or arrow, calls
 * onTileClick on a tap. Colours come from app resources, and both text lines use the shared fonts
 * family.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * The function body is the Row expression itself. textStartPadding is a plain Int turned into dp.
 * For example, 12 leaves a 12dp gap between the icon and both text lines, and the default 0 puts
 * the text right after the icon.
 */
@Composable
fun RaltevoWalletAndCreditCommonView(
    icon: Painter,
    title: String,
    subTitle: String,
    textStartPadding: Int = 0,
    onTileClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(78.dp)
        .background(colorResource(id = R.color.raltevo_wallet_and_credit_bg_color))
        .clickable { onTileClick.invoke() },
    verticalAlignment = Alignment.CenterVertically,
) {
    // The 23dp start padding is part of the Image's own bounds, so it also pushes the text column
    // to the right.
    Image(
        modifier = Modifier.padding(start = 23.dp),
        painter = icon,
        contentDescription = "",
    )
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(
                start = textStartPadding.dp,
            ),
            text = title,
            fontFamily = fonts,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.order_list_date_color),
            fontSize = 14.sp,
        )
        // An empty subtitle leaves out the second Text entirely, along with its 5dp top gap. The
        // title alone is then centred vertically in the row.
        if (subTitle.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(
                    start = textStartPadding.dp,
                    top = 5.dp,
                ),
                text = subTitle,
                fontFamily = fonts,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 10.sp,
            )
        }
    }
    // fillMaxSize takes whatever width the icon and text column leave. Arrangement.End then holds
    // the arrow 30dp in from the right edge, so long text shrinks the arrow's space rather than
    // moving it.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        // The arrow is a fixed 10 by 16dp image tinted with the resource colour, and the null
        // description leaves it out of accessibility services.
        Image(
            modifier = Modifier
                .height(16.dp)
                .width(10.dp),
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.selected_filter_text_color))
        )
    }
}
