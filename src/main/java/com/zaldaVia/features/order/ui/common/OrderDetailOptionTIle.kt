/*
 * Draws the selectable option rows used in order detail screens: each is a full-size row with the
 * text on the left and a selection indicator or icon on the right, pushed apart by SpaceBetween.
 * None of these composables holds state. The caller passes isSelected and changes it in
 * onOptionClicked, so a tile shows a new selection only after the caller recomposes it with the
 * new value. Text is drawn through RenderText with the weight, colour and size chosen here.
 */
package com.zaldaVia.features.order.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * Shows radioActiveBg when isSelected is true and radioInActiveBg otherwise, so the caller
 * supplies both images for the indicator.
 */
@Composable
fun RadioOptionTile(
    title: String,
    @DrawableRes radioActiveBg: Int,
    @DrawableRes radioInActiveBg: Int,
    highlightSelected: Boolean,
    onOptionClicked: () -> Unit,
    isSelected: Boolean,
) {
    // The whole padded row is clickable, so a tap on the text also calls onOptionClicked. The
    // image has its own clickable, which takes taps on it and calls the same callback.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 18.dp, top = 15.dp, end = 28.dp, bottom = 14.dp)
            .clickable { onOptionClicked() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RenderText(
            text = title,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(
                id = when {
                    // The title turns black only when both flags are true. For example,
                    // highlightSelected = false with isSelected = true still gives the light grey
                    // colour.
                    highlightSelected && isSelected -> R.color.black
                    else -> R.color.store_light_gray_text
                }
            ),
            fontSize = 11.sp
        )
        Image(
            painter = painterResource(id = if (isSelected) radioActiveBg else radioInActiveBg),
            contentDescription = "",
            modifier = Modifier.clickable { onOptionClicked() }
        )
    }
}

/**
 * Puts the title above the subtitle in a column and uses a Material RadioButton instead of images.
 * Both the row and the button call the same onOptionClicked.
 */
@Composable
fun RadioOptionTileWithSubtitle(
    title: String,
    subtitle: String,
    onOptionClicked: () -> Unit,
    isSelected: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 18.dp, top = 15.dp, end = 28.dp, bottom = 14.dp)
            .clickable { onOptionClicked() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier) {
            RenderText(
                text = title,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                bottomPadding = 5.dp,
            )
            RenderText(
                text = subtitle,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 10.sp,
            )
        }
        // onClick gets the callback directly, so a tap on the button behaves like a tap on the
        // row.
        RadioButton(
            selected = isSelected,
            onClick = onOptionClicked,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.cancel_order)
            )
        )

    }
}

/**
 * A null or empty actionUrl makes the tile inert: taps are ignored, and the title is drawn grey at
 * 12sp with no icon.
 */
@Composable
fun SingleOptionTile(title: String?, actionUrl: String?, onOptionClicked: () -> Unit,) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 19.dp, end = 21.dp)
            .clickable {
                if(!actionUrl.isNullOrEmpty()){
                    onOptionClicked()
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This check matches the one in the click handler, so a tile that shows an icon is also
        // the only kind that responds to taps.
        if(!actionUrl.isNullOrEmpty()){
            // A null title is shown as an empty string.
            RenderText(
                text = title ?: "",
                fontWeight = FontWeight.Bold,
                fontSize = 11.sp,
            )
            // Only this exact actionUrl value shows the download icon. Any other non-empty value
            // shows a 10dp right arrow.
            if (actionUrl == "download_charges_invoice_type") {
                Image(
                    painter = painterResource(id = R.drawable.ic_download_order_invoice),
                    contentDescription = ""
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow),
                    contentDescription = "", modifier = Modifier.size(10.dp)
                )
            }
        } else {
            RenderText(
                text = title ?: "",
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
            )
        }

    }
}

/**
 * An overload without images or a highlight flag. Its default padding equals the fixed padding of
 * the other radio tiles, and callers can replace it.
 */
@Composable
fun RadioOptionTile(
    title: String,
    onOptionClicked: () -> Unit,
    isSelected: Boolean,
    paddingValues: PaddingValues = PaddingValues(
        start = 18.dp,
        top = 15.dp,
        end = 28.dp,
        bottom = 14.dp
    )

) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .clickable { onOptionClicked() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title stays light grey whether or not the option is selected. Only the radio button
        // shows the state.
        RenderText(
            text = title,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 11.sp
        )
        // Only selectedColor is set, so the unselected look comes from RadioButtonDefaults.
        RadioButton(
            selected = isSelected,
            onClick = onOptionClicked,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.cancel_order)
            )
        )

    }
}
