/*
 * Lays out one white list row with the received-quantity label at the start and a "qty" caption
 * beside the QuantityModifier control at the end. The screen state is handed straight to
 * QuantityModifier, and this row reads nothing from it itself.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * List item showing the received quantity label and the quantity selector.
 */
@Composable
internal fun LazyItemScope.ReturnOrPartialItemContent(
    screenState: ReturnOrPartialState,
) {
    // Padding comes before background, so the 6dp top gap stays outside the white fill and shows
    // whatever is behind the row.
    Row(
        Modifier.padding(
            top = 6.dp
        ).fillMaxWidth().background(Color.White),
        horizontalArrangement = Arrangement.Start,
    ) {
        // fillMaxSize together with SpaceBetween pushes the label and the quantity group to
        // opposite ends. The 25dp top and 19dp bottom padding set the row's height.
        Row(
            Modifier.padding(
                top = 25.dp,
                bottom = 19.dp
            ).fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RenderText(
                stringResource(R.string.item_receive_qty_label),
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
                endPadding = 19.dp
            )

            // The 28dp end padding keeps the caption and selector away from the right edge.
            Row(
                modifier = Modifier.padding(end =  28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.qty),
                    color = colorResource(
                        id = R.color.black_sub_heading_color
                    ),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
                // It receives the same screenState instance, so any quantity it shows or changes
                // comes from that shared state.
                QuantityModifier(screenState = screenState)
            }
        }
    }
}
