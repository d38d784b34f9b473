/*
 * Renders a white card of order details: a heading, a pluralised item-count line, then three
 * label–value rows for order number, order date and order total, separated by thin dividers. All
 * values arrive as ready-made strings or an Int from the caller, and nothing here is kept beyond
 * composition except the order-number label's text layout. That layout is captured after the label
 * is measured and fed back into the dotted-line modifier on the next recomposition.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.addRoundedPadding
import com.zaldaVia.features.checkout.common.drawDottedLine
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Card with the order's item count, order number, order date and order total.
 */
@Composable
fun OrderPriceDetails(quantity: Int, orderUuid: String, orderDate: String, orderTotalDisplay: String) {
    // Because padding comes before background in the chain, the 6dp top gap stays outside the
    // white fill, separating this card from whatever sits above it.
    val boxModifier = Modifier
        .fillMaxWidth()
        .padding(top = 6.dp)
        .background(Color.White)
        .addRoundedPadding(
            10,
            19.dp,
            16.dp,
            0.dp
        )
    // Children stack top to bottom in call order, so the sequence of Text, Row and Divider calls
    // below is the visual order of the card.
    Column(boxModifier, verticalArrangement = Arrangement.Top) {
        Text(
            text = stringResource(id = R.string.order_details),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(id = R.color.black_heading_color),
                fontFamily = fonts,
                letterSpacing = 1.sp,
            ),
        )
        val context = LocalContext.current
        // quantity is passed twice: first to choose the plural form, then as the format argument,
        // so 1 and 3 can pick different wordings while both show the number.
        val text = context.resources.getQuantityString(R.plurals.details, quantity, quantity)
        Text(
            modifier = Modifier.padding(top = 17.dp),
            text = text,
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.black_heading_color),
                fontFamily = fonts,
            ),
        )

        // SpaceBetween pins the label to the start and the value to the end, while end = 21dp
        // keeps the value inset from the card's right edge; the date and total rows below repeat
        // this layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Filled once the label is laid out, so the dotted underline can follow the text.
            val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            // Read once and shared by the label, its dotted underline and the order number, so all
            // three stay the same sub-heading colour, unlike the other rows.
            val color = colorResource(R.color.black_sub_heading_color)
            // On first composition layoutResult.value is still null; onTextLayout then writes the
            // measured result into state, which triggers recomposition so drawDottedLine receives
            // the real layout.
            Text(
                modifier = drawDottedLine(
                    drawDottedLines = true,
                    layoutResult.value,
                    color
                ),
                text = stringResource(R.string.order_no),
                style = TextStyle(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    color = color,
                    fontFamily = fonts,
                ),
                onTextLayout = {
                    layoutResult.value = it
                },
            )
            // orderUuid is shown exactly as passed, with no trimming or shortening, so a long
            // value competes with the label for the row's width.
            Text(
                text = orderUuid,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = color,
                    fontFamily = fonts,
                )
            )
        }
        // Top padding is applied before the line is drawn, leaving 12dp of empty space between the
        // row above and the 1dp rule.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = colorResource(id = R.color.grey_border_color), thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(R.string.order_date),
                style = TextStyle(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.black_heading_color),
                    fontFamily = fonts,
                )
            )
            // The 12dp start padding keeps a minimum gap from the label when the date string is
            // wide enough to close the SpaceBetween spacing.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = orderDate,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.black_heading_color),
                    fontFamily = fonts,
                )
            )
        }

        // Same 12dp gap and 1dp grey rule as the first divider, separating the date row from the
        // total row.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp), color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(R.string.order_total),
                style = TextStyle(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.black_heading_color),
                    fontFamily = fonts,
                )
            )
            // The currency string is joined directly to orderTotalDisplay with no separator or
            // number formatting, so the caller's string appears exactly as given after the symbol.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(R.string.rupee_symbol) + orderTotalDisplay,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.black_heading_color),
                    fontFamily = fonts,
                )
            )
        }
    }
}
