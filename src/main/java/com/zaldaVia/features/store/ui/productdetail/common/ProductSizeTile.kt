/*
 * Draws one size option as a rounded, clickable card whose border and background switch to the
 * highlight colours when its label equals the size held in the shared state's
 * displayLevelSelectedSize. Tapping only reports the label through the callback, and the caller
 * decides what the selection changes. The tile redraws when that state value changes.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState
import com.zaldaVia.mobile.R

@Composable
fun SizeListTile(
    screenState: ProductDetailState,
    sizes: String,
    onProductSizeSelected: (size: String) -> Unit,
) {

    // Selection is a plain string comparison. Two tiles with the same label would both look
    // selected, and a null selected size highlights none.
    val border = BorderStroke(
        1.4.dp, if (screenState.displayLevelSelectedSize.value == sizes) colorResource(R.color.raltevo_brand_color) else colorResource(R.color.category_title)
    )
    val cornerRadius = 16.dp
    val cardBgColor = if (screenState.displayLevelSelectedSize.value == sizes) colorResource(R.color.selected_size_bg_color) else colorResource(R.color.white)
    // The click lambda is remembered with the callback and label as keys, so recomposition reuses
    // one instance until either of them changes.
    Card(modifier = Modifier
        .wrapContentHeight()
        .wrapContentWidth()
        .clickable(
            onClick = remember(onProductSizeSelected, sizes) {
                { onProductSizeSelected(sizes) }
            },
        ),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = cardBgColor,
        border = border) {
        // The label keeps the same colour whether or not the size is selected; only the border and
        // background mark the choice.
        Text(
            text = sizes,
            modifier = Modifier.padding(start = 21.dp, top = 8.dp, end = 21.dp, bottom = 8.dp),
            color = colorResource(R.color.category_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }
}
