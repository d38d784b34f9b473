/*
 * Builds Compose pieces for a transaction list: a header card with a title, a green underline and
 * a colour legend; a dashed divider; an empty-state message; and shimmer placeholders for loading.
 * TransactionTopView is the only one that reads state: when the given PaginationEvent equals
 * EmptyList it hides the card outline, the legend and the bottom overlays. The legend is made by
 * calling DrawOvalWithName once per status. The other composables share only the private numeric
 * constants below.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSpacerView
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R

/**
 * Dash pattern values in pixels: 15 px drawn, then 10 px gap.
 */
private const val FIFTEEN_FLOAT_VALUE = 15f
private const val TEN_FLOAT_VALUE = 10f
/**
 * Horizontal inset, in pixels, applied at each end of the dashed line.
 */
private const val FIVE_FLOAT_VALUE = 5f
private const val FIVE_INT_VALUE = 5
private const val ZERO_FLOAT_VALUE = 0f
/**
 * Number of placeholder blocks stacked by the shimmer loader.
 */
private const val SHIMMER_REPEAT_VALUE = 5

/**
 * Draw the holder header of the transaction loader screen.
 * @param paginationEvent: Current pagination state of the list.
 * @return Nothing (Unit).
 *
 */
@Composable
fun TransactionTopView(paginationEvent: PaginationEvent) {
    // Box stacks its children, so the two bottom-aligned columns below are drawn over the card.
    // The Box takes the card's height because the overlays are shorter.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 16.dp)
    ) {
        // On EmptyList the border colour turns transparent, so the card outline disappears while
        // the title and underline stay.
        Column(
            Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(
                        1.dp,
                        colorResource(if (PaginationEvent.EmptyList != paginationEvent) R.color.transaction_divider_color else R.color.transparent)
                    ), RoundedCornerShape(10.dp)
                ), Arrangement.Top
        ) {
            RaltevoPlusSpacerView(value = 19.dp)
            Text(
                text = stringResource(R.string.transactions),
                modifier = Modifier.padding(start = 15.dp, top = 4.dp),
                colorResource(R.color.category_title),
                16.sp,
                fontFamily = nunito700
            )
            // Short 67dp green rule under the title, inset 15dp to line up with the title text.
            Divider(
                modifier = Modifier
                    .padding(start = 15.dp, top = 7.dp)
                    .width(67.dp),
                colorResource(R.color.bottom_due_green_color),
                1.dp
            )
            // Legend order is paid, overdue, due now and upcoming dues; each entry is a coloured
            // pill followed by its label.
            if (PaginationEvent.EmptyList != paginationEvent) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, bottom = 20.dp)
                        .wrapContentHeight()
                        .align(Alignment.Start),
                    Arrangement.Start
                ) {
                    DrawOvalWithName(
                        colorResource(R.color.transaction_paid_color),
                        stringResource(R.string.transaction_paid)
                    )
                    DrawOvalWithName(
                        colorResource(R.color.transaction_overdue_color),
                        stringResource(R.string.transaction_overdue)
                    )
                    DrawOvalWithName(
                        colorResource(R.color.transaction_due_now_color),
                        stringResource(R.string.transaction_due_now)
                    )
                    DrawOvalWithName(
                        colorResource(R.color.transaction_upcoming_dues_color),
                        stringResource(R.string.transaction_upcoming_dues)
                    )
                }
            }
        }
        // The two overlays give the card's bottom an open look. The first draws a 10dp-high
        // rectangular outline at the bottom edge. The second, drawn later, paints white over the
        // bottom 22dp inside 1dp side margins. That hides the card's rounded bottom corners and
        // the strip's bottom edge, while the strip's 1dp side lines stay visible as straight
        // edges.
        if (PaginationEvent.EmptyList != paginationEvent) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .border(BorderStroke(1.dp, colorResource(R.color.transaction_divider_color)))
                    .align(Alignment.BottomCenter)
            ) {}
            // Must come after the bordered strip: Box draws later children on top. Padding is
            // applied before background, so the white fill starts 1dp in from each side.
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(22.dp)
                    .padding(start = 1.dp, end = 1.dp)
                    .background(Color.White)
                    .align(Alignment.BottomCenter)
            ) {}
        }
    }
}

/**
 * Draw the dash line.
 * @param color: Color type variable.
 * @return Nothing (Unit).
 *
 */
@Composable
fun DrawDashLine(color: Color) {
    // Phase 0 starts the pattern with a full 15 px dash at the line's start.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(FIFTEEN_FLOAT_VALUE, TEN_FLOAT_VALUE),
        phase = ZERO_FLOAT_VALUE
    )
    // The line is drawn at y = 0 of the canvas, 10dp below the preceding content. It runs from x =
    // 5 to width − 5; for example, a 300 px wide canvas gives a line from 5 to 295.
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.dp), onDraw = {
        val start = Offset(FIVE_FLOAT_VALUE, ZERO_FLOAT_VALUE)
        val end = Offset(size.width - FIVE_INT_VALUE, ZERO_FLOAT_VALUE)
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = 2f,
            pathEffect = pathEffect
        )
    })
}

/**
 * Draw the oval view.
 * @param color: Color of the oval.
 * @param text: Label shown next to the oval.
 * @return Nothing (Unit).
 *
 */
@Composable
fun DrawOvalWithName(color: Color, text: String) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(end = 6.dp, top = 17.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The canvas has no content of its own, so wrapContentSize gives it zero size. The pill is
        // drawn from the canvas origin, which is centred vertically, so it extends right and down
        // past those bounds.
        Canvas(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically),
            onDraw = {
                val ovalSize = 9.dp
                val heightValue = 4.dp
                val size = Size(ovalSize.toPx(), heightValue.toPx())
                drawRoundRect(
                    color,
                    topLeft = Offset.Zero,
                    size = size,
                    cornerRadius = CornerRadius(30.dp.toPx(), 30.dp.toPx())
                )
            })
        // The 12dp start padding leaves room for the pill, which takes up no layout width itself.
        Text(
            modifier = Modifier.padding(start = 12.dp, top = 3.dp),
            text = text,
            fontSize = 8.sp,
            color = colorResource(R.color.store_light_gray_text)
        )
    }
}

/**
 * Draw the empty transaction message for the user.
 * @param modifier: Modifier attribute for others.
 * @return Nothing (Unit).
 *
 */
@Composable
fun EmptyView(modifier: Modifier = Modifier) {
    // The caller's modifier is applied only to the outer column; the image and text use their own
    // modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app name string serves as the image's content description.
        Image(
            painter = painterResource(id = R.drawable.ic_no_dp_transactions),
            contentDescription = stringResource(id = R.string.app_name),
            alignment = Alignment.Center
        )
        Text(
            text = stringResource(R.string.no_transaction_performed_yet),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp),
            colorSubheading, 14.sp, textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold, fontFamily = nunito600
        )
    }
}

/**
 * Draw the shimmer loading view while transactions being fetched.
 * @return Nothing (Unit).
 *
 */
@Composable
fun TransactionShimmerAnimation() {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // fillMaxWidth fixes the width first, so size(80.dp) sets only the height. The vertical
        // padding is applied before the background, so each shimmer fill is 60dp tall with 10dp of
        // empty space above and below, separating the blocks.
        repeat(SHIMMER_REPEAT_VALUE) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(80.dp)
                    .clip(RoundedCornerShape(TEN_FLOAT_VALUE.dp))
                    .padding(horizontal = 0.dp, vertical = TEN_FLOAT_VALUE.dp)
                    .background(shimmerConfigure())
            )
        }
    }
}
