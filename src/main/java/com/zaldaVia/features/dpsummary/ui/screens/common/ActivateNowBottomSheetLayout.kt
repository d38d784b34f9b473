/*
 * Builds the content of a bottom sheet that asks the user to pay: a bold heading, an optional
 * numbered list of advantages, then a list of label and amount rows that ends in a pay button. The
 * advantage list passes from ActivateNowBottomSheetLayout to RaltevoPlusAdvantageContent, then to
 * AddRaltevoPlusItems, which stacks a RaltevoPlusAdvantageItem card and an AddItemIndexIndicator
 * badge for each entry. DashedDividerWithColorPadding draws a dashed rule on a Canvas and frames
 * the row when there is only one. No state is shared: everything shown comes from the parameters
 * and resources, and the only callback is onPayNowClicked.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import androidx.annotation.ColorRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.dpsummary.model.RaltevoPlusAdvantage
import com.zaldaVia.features.store.components.common.CustomHtmlText
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Width fraction of the short divider under the advantages heading: 0.2 makes it a fifth of the
 * column's width.
 */
private const val ADVANTAGE_VIEW_FRACTION = 0.2f
/**
 * Used three times in the dash effect, as dash length, gap length and phase, all in canvas pixels.
 * The pattern is 10 px on and 10 px off, and a phase of 10 starts the line one dash into the
 * cycle.
 */
const val DASHED_BORDER_PATH_VALUE = 10F

/**
 * When sheetItems is empty, no rows are drawn and no pay button appears, because the button is
 * emitted only inside the item for the last entry.
 */
@Composable
fun ActivateNowBottomSheetLayout(
    sheetItems: List<ActivateNowBottomSheetItem>,
    onPayNowClicked: () -> Unit,
    raltevoPlusAdvantageList: ArrayList<RaltevoPlusAdvantage>? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        //Activate your credit message text
        Text(
            text = stringResource(id = R.string.pay_activate_your_credit_immediately),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 25.dp),
            color = colorResource(id = R.color.black),
            fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
        //this layout contains benefits of Raltevo Plus.
        if (!raltevoPlusAdvantageList.isNullOrEmpty()) {
            // Only composed when the list is neither null nor empty, so
            // RaltevoPlusAdvantageContent never receives an empty list from here.
            RaltevoPlusAdvantageContent(raltevoPlusAdvantageList)
        }
        // The two padding calls add up: 30dp on each side, then a top gap of 20dp after the
        // advantage block or just 1dp when that block is absent.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 30.dp
                ).padding(
                    top = if (raltevoPlusAdvantageList.isNullOrEmpty()) 1.dp else 20.dp
                ),
        ) {
            itemsIndexed(items = sheetItems) { index, addItem ->
                if (sheetItems.size == 1) {
                    // With exactly one item, a dashed rule goes above the row and another below
                    // it. Index 0 is then also the last index, so the button follows straight
                    // after the lower rule.
                    DashedDividerWithColorPadding(
                        colorRes = R.color.black_sub_heading_color,
                        topPadding = 0.dp,
                        bottomPadding = 12.dp,
                        height = 1.dp
                    )
                }
                //item label and amount row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The item's textColorId colors the label, the rupee symbol and the value
                    // alike.
                    Text(
                        text = addItem.label,
                        color = colorResource(id = addItem.textColorId),
                        fontSize = 14.sp, fontWeight = FontWeight.Medium
                    )

                    // This inner row takes the space left after the label, and Arrangement.End
                    // pushes the symbol and value against the right edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        Text(
                            text = stringResource(id = R.string.rupee_symbol_),
                            color = colorResource(id = addItem.textColorId),
                            fontSize = 16.sp, fontWeight = FontWeight.Normal
                        )
                        Text(
                            text = addItem.value,
                            color = colorResource(id = addItem.textColorId),
                            fontSize = 16.sp, fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
                if (sheetItems.size == 1) {
                    DashedDividerWithColorPadding(
                        colorRes = R.color.black_sub_heading_color,
                        topPadding = 12.dp,
                        bottomPadding = 0.dp,
                        height = 1.dp
                    )
                }
                // Every item but the last is followed by DashedDivider. With three items, indices
                // 0 and 1 get DashedDivider and index 2 gets the button, which scrolls with the
                // list as part of that last item.
                if (index < sheetItems.size - 1) {
                    DashedDivider()
                } else {
                    // the last item is followed by the pay now button
                    Button(
                        onClick = { onPayNowClicked() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = 30.dp,
                                top = 20.dp,
                                end = 30.dp,
                                bottom = 10.dp
                            )
                            .align(Alignment.End),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.store_cta),
                            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
                        )
                    ) {
                        // The button's own 30dp side padding adds to the LazyColumn's 30dp, so its
                        // background sits 60dp in from each edge of the sheet.
                        Text(
                            text = stringResource(id = R.string.pay_now),
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Padding comes before background, so the white fill covers only the area inside the 18dp side
 * insets.
 */
@Composable
fun RaltevoPlusAdvantageContent(raltevoPlusAdvantageList: ArrayList<RaltevoPlusAdvantage>) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                start = 18.dp,
                end = 18.dp
            )
            .background(colorResource(id = R.color.white))
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.get_raltevo_plus_advantages),
            color = colorResource(id = R.color.order_list_date_color),
            fontSize = 13.sp,
            fontFamily = nunito700,
        )
        // Padding is applied before the width fraction, so the 20% is taken of the column width
        // left after the padding.
        Divider(
            modifier = Modifier
                .padding(top = 9.dp, bottom = 6.dp)
                .fillMaxWidth(ADVANTAGE_VIEW_FRACTION)
                .height(1.dp)
                .background(
                    colorResource(id = R.color.raltevo_plus_divider_color),
                )
        )
        // Items are composed here, inside this Column, rather than in the LazyColumn below, so all
        // of them are laid out at once.
        AddRaltevoPlusItems(raltevoPlusAdvantageList)
    }
}

@Composable
fun AddRaltevoPlusItems(raltevoPlusAdvantageItem: List<RaltevoPlusAdvantage>) {
    // The Box draws the card first and the badge over it, both aligned to the start edge and
    // centered vertically.
    raltevoPlusAdvantageItem.forEachIndexed { index, advantage ->
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            RaltevoPlusAdvantageItem(raltevoPlusAdvantageItem = advantage)
            // The index is zero-based and the badge shows index + 1, so the first entry reads 1.
            AddItemIndexIndicator(itemNumber = index + 1)
        }
    }
}

@Composable
fun RaltevoPlusAdvantageItem(raltevoPlusAdvantageItem: RaltevoPlusAdvantage) {
    // Padding comes before clip and background, so the rounded fill is inset 16dp at the sides and
    // 8dp at top and bottom. The card's left edge is at 16dp and the badge covers 6dp to 28dp, so
    // the badge overlaps the card by 12dp.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .clip(RoundedCornerShape(14.dp))
            .background(colorResource(id = R.color.address_selected_bg_color)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 28dp start inset puts the icon 28dp inside the card, clear of the 12dp that the
        // badge covers.
        Row(
            modifier = Modifier
                .padding(
                    start = 28.dp,
                    top = 13.dp,
                    end = 28.dp,
                    bottom = 13.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same drawable is shown while the image loads and when it fails, and the 2dp
            // padding shrinks the drawn image inside its 35dp box.
            RaltevoImage(
                modifier = Modifier
                    .size(35.dp)
                    .padding(2.dp),
                model = raltevoPlusAdvantageItem.icon,
                placeholder = R.drawable.ic_raltevo_grey,
                error = R.drawable.ic_raltevo_grey,
                alignment = Alignment.BottomCenter,
                contentDescription = ""
            )
            // The title goes through two replacements before rendering. String.replace swaps every
            // occurrence of the first resource string for the second, first for percent_slash and
            // then for rs_dot.
            CustomHtmlText(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .fillMaxWidth(),
                fontSize = 11f,
                fontFamily = R.font.roboto_medium,
                htmlText = raltevoPlusAdvantageItem.title
                    .replace(
                        stringResource(
                            id = R.string.percent_slash
                        ), stringResource(
                            id = R.string.percentage_symbol
                        )
                    )
                    .replace(
                        stringResource(
                            id = R.string.rs_dot
                        ), stringResource(
                            id = R.string.rupee_symbol_
                        )
                    ),
                color = R.color.order_list_date_color
            )
        }
    }
}

/**
 * Draws a 22dp circular badge with a white number centered in it, inset 6dp from the start of the
 * Box that holds it.
 */
@Composable
fun AddItemIndexIndicator(itemNumber: Int) {
    Column(
        modifier = Modifier
            .padding(start = 6.dp)
            .size(22.dp)
            .clip(CircleShape)
            .background(
                colorResource(id = R.color.store_light_gray_text),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = itemNumber.toString(), fontSize = 12.sp,
            color = colorResource(id = R.color.white),
            fontFamily = nunito700
        )
    }
}

@Composable
fun DashedDividerWithColorPadding(
    @ColorRes colorRes: Int,
    topPadding: Dp,
    bottomPadding: Dp,
    height: Dp
) {
    // Both dash intervals use the same constant, so dashes and gaps are equal in length.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(DASHED_BORDER_PATH_VALUE, DASHED_BORDER_PATH_VALUE),
        DASHED_BORDER_PATH_VALUE
    )
    // The color is read here, because colorResource is composable and cannot be called inside the
    // Canvas draw lambda.
    val color = colorResource(id = colorRes)
    // The canvas takes the height parameter after the top and bottom padding, so padding widens
    // the gap around the rule without moving where it is drawn.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = topPadding,
                bottom = bottomPadding
            )
            .height(height)
    ) {
        // The line runs at y = 0, the top of the canvas, across its full width. drawLine's default
        // stroke is a hairline, so the height parameter sets the spacing but not the line's
        // thickness.
        drawLine(
            color = color,
            start = Offset.Zero,
            end = Offset(x = size.width, y = 0f),
            pathEffect = pathEffect
        )
    }
}
