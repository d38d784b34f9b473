/*
 * Shows a titled two-column grid of return-type cards and reports taps back to the caller. Each
 * card is highlighted when its type equals the selected type string the caller passes in. The
 * composables keep no state of their own, so a tap changes the highlight only after the caller
 * stores the new type and recomposes with it. SelectReturnTypeView passes every entry to
 * SelectReturnTypeItem, which adds a SpecialOffer strip at the bottom when the entry has offer
 * text.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.api.response.ReturnTypes
import com.zaldaVia.features.checkout.api.response.ReturnTypesValues
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Draws one card from a single entry, with a header title, an amount and an optional offer strip.
 * The selection border and check icon come from comparing the entry's type with updatedReturnType.
 */
@Composable
fun SelectReturnTypeItem(
    updatedReturnType: String,
    values: ReturnTypesValues?,
    selectReturnTypeOnClick: ((String) -> Unit)? = null
) {

    // The border is the brand color only on an exact match. For example, selected "exchange" and a
    // card type of "refund" gives the gray popular border. A null entry or null type never equals
    // a non-null String, so such a card always gets the gray border.
    val borderColor =
        if (updatedReturnType != values?.type) colorResource(id = R.color.popular_border_color) else colorResource(
            id = R.color.raltevo_brand_color
        )

    val borderStroke = BorderStroke(1.dp, borderColor)
    val shape = RoundedCornerShape(9.dp)
    val cardBackground = colorResource(id = R.color.white)

    // A Box lets the check icon sit over the card's top-end corner. The card's 12dp top and 10dp
    // end padding leave room for the 24dp icon to overlap it.
    Box {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .padding(start = 2.dp, top = 12.dp, end = 10.dp)
                .clickable {
                    // A null type is sent as an empty string, so the callback always gets a
                    // non-null String. When no callback is given, tapping does nothing.
                    selectReturnTypeOnClick?.invoke(values?.type.orEmpty())
                },
            shape = shape,
            backgroundColor = cardBackground,
            border = borderStroke
        ) {
            Column(Modifier, Arrangement.Top) {
                // The weight makes the header and amount take whatever height is left in the fixed
                // 140dp card. This pushes the optional offer strip to the card's bottom edge.
                Column(modifier = Modifier.weight(1f, true)) {
                    // Only the top corners are rounded, matching the outer card's 9dp shape where
                    // the header meets the card edge.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(
                            topStart = 9.dp, topEnd = 9.dp,
                            bottomEnd = 0.dp, bottomStart = 0.dp
                        ),
                        backgroundColor = colorResource(R.color.select_return_bg_color),
                        border = BorderStroke(1.dp, colorResource(R.color.popular_border_color))
                    ) {
                        RenderText(
                text = values?.title.orEmpty(),
                            topPadding = 10.dp,
                            startPadding = 11.dp,
                            endPadding = 20.dp,
                            bottomPadding = 10.dp,
                            style = TextStyle(
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontSize = 12.sp,
                                fontFamily = nunito700
                            ),
                        )
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.popular_border_color),
                            thickness = 1.dp,
                            startIndent = 0.dp
                        )
                    }
                    // The amount is shown as the given text, with no formatting, and is empty when
                    // missing.
                    RenderText(
                text = values?.amount.orEmpty(),
                        topPadding = 10.dp,
                        startPadding = 14.dp,
                        style = TextStyle(
                            color = colorResource(id = R.color.add_cart_color),
                            fontSize = 18.sp,
                            fontFamily = nunito700
                        )
                    )
                }
                // The offer strip appears only when the offer text is neither null nor empty.
                // Otherwise the weighted column fills the whole card.
                if (!values?.offerText.isNullOrEmpty())
                    SpecialOffer(values = values)
            }
        }
        // This uses the same comparison as the border color, so the check icon and the brand
        // border always appear together.
        if (updatedReturnType == values?.type) {
            Column(Modifier.align(Alignment.TopEnd), Arrangement.Top) {
                Image(
                    painter = painterResource(id = R.drawable.ic_select_return_type),
                    contentDescription = null,
                    Modifier.size(24.dp)
                )
            }
        }
    }
}

@Composable
fun SelectReturnTypeView(
    updatedReturnType: String,
    types: ReturnTypes?,
    selectReturnTypeOnClick: ((String) -> Unit)? = null
) {
    // When types is null, nothing is drawn, not even the title.
    types?.let { model ->
        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                text = model.title.orEmpty(),
                topPadding = 15.dp,
                startPadding = 20.dp,
                style = androidx.compose.ui.text.TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp,
                    fontFamily = nunito700
                )
            )
            // Two fixed columns split the width evenly, and each card fills its cell's width. The
            // uneven start and end padding offsets the cards' own 2dp start and 10dp end padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 18.dp, end = 8.dp)
            ) {
                // The index is ignored. Each cell gets the same selected type and callback, so all
                // cards share one selection.
                itemsIndexed(
                    items = model.values
                ) { _: Int, item: ReturnTypesValues ->
                    SelectReturnTypeItem(
                        updatedReturnType = updatedReturnType,
                        values = item,
                        selectReturnTypeOnClick = selectReturnTypeOnClick
                    )
                }
            }
        }
    }

}

/**
 * Draws a 30dp strip with an offer icon and the entry's offer text, vertically centred.
 */
@Composable
fun SpecialOffer(values: ReturnTypesValues?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(colorResource(id = R.color.special_offer_bg_color)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.padding(start = 8.dp), Arrangement.Top) {
            Image(
                painter = painterResource(id = R.drawable.ic_special_offer),
                contentDescription = null,
                Modifier.size(12.dp)
            )
        }
        // The text is empty when values is null. SelectReturnTypeItem only calls this function
        // after checking that the offer text is present.
        RenderText(
                text = values?.offerText.orEmpty(),
            startPadding = 6.dp,
            style = TextStyle(
                color = colorResource(id = R.color.cancel_order),
                fontSize = 10.sp,
                fontFamily = nunito700
            ),
        )
    }
}
