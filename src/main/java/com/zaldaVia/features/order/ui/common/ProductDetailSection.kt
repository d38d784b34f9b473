/*
 * Draws the white, tappable product-details card of an order: a title, an image cell with an
 * optional round Rx badge, and a text column with name, size and quantity, an optional right
 * arrow, the rupee price and an optional return message. ProductDetailSection lays out the card
 * and hands the size and quantity line to SizeAndQuantityRow. Both draw their text through
 * RenderText, which adds padding and, only when an action is given, a click handler to a Compose
 * Text. Null strings passed to the card are shown as empty text rather than hidden, except the
 * return message, which is left out when null or empty.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun ProductDetailSection(
    smallImageUrl: String?,
    rxRequired: Boolean?,
    itemName: String?,
    size: String?,
    quantity: String?,
    sellingPriceDisplay: String?,
    showRightArrow: Boolean = true,
    isRaltevoMembershipProduct: Boolean = false,
    returnTypeMsg: String? = null,
    onRowClicked: (() -> Unit)? = null
){

    // The whole card is clickable even when onRowClicked is null, and a tap then does nothing. The
    // padding is added before the background, so the 6dp top gap stays outside the white area.
    Column(modifier = Modifier.fillMaxWidth()
        .padding(top = 6.dp)
        .background(Color.White)
        .clickable {
            onRowClicked?.invoke()
        }, verticalArrangement = Arrangement.Top) {

        Column(
            modifier = Modifier
                .padding(start = 17.dp, top = 15.dp, bottom = 13.dp)
            , verticalArrangement = Arrangement.Top
        ) {

            // Only the style argument shapes this title. RenderText builds its default style from
            // fontWeight and fontSize only when no style is passed, so the letterSpacing of 1.sp
            // and the dark colour here come from this TextStyle.
            RenderText(
                text = stringResource(R.string.product_details)
                , fontWeight = FontWeight.SemiBold
                , fontSize = 16.sp
                , style = TextStyle(
                    color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    letterSpacing = 1.sp
                )
            )

            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                , horizontalArrangement = Arrangement.Start
            ) {

                // The 80dp box holds a 70dp image at its top start, leaving 10dp free on the right
                // and bottom. The 30dp badge aligned TopEnd spans 50dp to 80dp across, so it
                // overlaps the image's top-right corner by 20dp and sticks out by 10dp.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(70.dp)
                    ){
                        // A null URL is passed as an empty model. The same fallback drawable is
                        // set as both placeholder and error image, so a slow, failed or missing
                        // load looks the same.
                        RaltevoImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .border(
                                    BorderStroke(
                                        0.7.dp,
                                        colorResource(id = R.color.grey_border_color)
                                    ),
                                    RoundedCornerShape(8.dp)
                                ),
                            model = smallImageUrl ?: "",
                            "",
                            contentScale = ContentScale.FillBounds,
                            placeholder = R.drawable.ic_raltevo_fallback,
                            error = R.drawable.ic_raltevo_fallback,
                        )
                    }

                    // rxRequired is nullable, and only an explicit true shows the badge; null and
                    // false both hide it.
                    if (rxRequired == true){
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .background(parseColor("#CC3636"), CircleShape)
                                .align(Alignment.TopEnd)
                        ) {
                            Text(
                                text = stringResource(R.string.caps_rx),
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(alignment = Alignment.Center)
                                ,
                                color = colorResource(id = R.color.white),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(start = 18.dp)
                    , verticalArrangement = Arrangement.Top
                ) {

                    RenderText(
                        text = itemName ?: "",
                        fontWeight = FontWeight.SemiBold
                    )

                    // SpaceBetween on a full-width row pushes the arrow to the far right, held
                    // 21dp from the edge by its end padding, while the size and quantity text
                    // stays at the start.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                        , horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The membership flag is passed on because it switches the size label and
                        // hides the quantity.
                        SizeAndQuantityRow(size, quantity, isRaltevoMembershipProduct)

                        if (showRightArrow) {
                            Image(
                                painterResource(R.drawable.ic_store_arrow_right), null,
                                modifier = Modifier
                                    .padding(end = 21.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }

                    // With a null sellingPriceDisplay the line still shows, holding only the rupee
                    // symbol.
                    RenderText(
                        text = stringResource(R.string.rupee_symbol) + "${sellingPriceDisplay ?: ""}",
                        fontWeight = FontWeight.SemiBold,
                        topPadding = 10.dp
                    )

                    // The isNullOrEmpty check lets the compiler treat returnTypeMsg as a non-null
                    // String in the RenderText call below.
                    if (!returnTypeMsg.isNullOrEmpty()) {
                        val textStyle = TextStyle(
                            color = colorResource(id = R.color.store_light_gray_text),
                            fontSize = 11.sp,
                            fontFamily = nunito700
                        )
                        RenderText(
                            text = returnTypeMsg,
                            topPadding = 7.dp,
                            style = textStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * The size part is drawn only when size is non-empty. Its label is the size string for normal
 * products and the validity string for membership products, and the quantity text appears only for
 * non-membership products. For example, size "10 tabs", quantity "2" and no membership give "<size
 * label>: 10 tabs", an 18dp gap, then "<qty label> 2". A membership product with size "1 year"
 * shows only "<validity label>: 1 year".
 */
@Composable
fun SizeAndQuantityRow(
    size: String?,
    quantity: String?,
    isRaltevoMembershipProduct: Boolean = false
) {
    Row(
        modifier = Modifier
            .padding(top = 3.dp)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The inner row and the quantity text each add 3dp of top padding, so both texts sit at
        // the same height below the outer row's own 3dp.
        if (!size.isNullOrEmpty())  Row(
            modifier = Modifier
                .padding(top = 3.dp)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Start
        ){
           val title = if (!isRaltevoMembershipProduct) stringResource(R.string.size) else stringResource(R.string.validity)
            RenderText(
                text = "${title}: $size",
                fontWeight = FontWeight.SemiBold,
                endPadding = 18.dp
            )
        }
        if (!isRaltevoMembershipProduct) {
            RenderText(
                text = stringResource(R.string.store_qty)
                        + " "
                        + "${quantity}",
                fontWeight = FontWeight.SemiBold,
                topPadding = 3.dp
            )
        }
    }
}

/**
 * When no style is passed, the default style combines color, fontSize, fontWeight and the shared
 * font family. A passed style replaces all four, so those arguments then have no effect. The four
 * paddings are added to the given modifier before any click handler. With Clip overflow and
 * maxLines set to Int.MAX_VALUE, text is limited only by the space it is given.
 */
@Composable
fun RenderText(
    text: String,
    fontWeight: FontWeight? = FontWeight.Normal,
    color: Color = colorResource(id = R.color.order_summary_screen_text_color_dark),
    fontSize: TextUnit = 12.sp,
    topPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    style: TextStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fonts
    ),
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    action: (() -> Unit)? = null
) {
    Text(
        text = text,
        style = style
        , modifier = modifier.padding(startPadding, topPadding, endPadding, bottomPadding)
            .let { if (action != null) it.clickable { action() } else it },
        overflow = overflow,
        maxLines = maxLines
    )
}

/** A text of several styles, such as a price line from ComposeUtils.changePriceTextColor. */
@Composable
fun RenderText(text: AnnotatedString, fontSize: TextUnit = 12.sp) {
    // The fontSize and the shared font family act as the base style. Spans in the AnnotatedString
    // that set their own size or font override it for their range.
    Text(text = text, fontSize = fontSize, fontFamily = fonts)
}
