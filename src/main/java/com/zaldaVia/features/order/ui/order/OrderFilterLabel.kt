/*
 * Draws one filter option of the order list as a centred text label. The raw filter key is
 * reformatted for display. The label is bold in the brand colour when it equals the filter held in
 * the shared OrderListState's filterBy, and SemiBold light gray otherwise. It only reads that
 * state and never changes the selection.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import java.util.Locale

/**
 * OrderFilterLabel - Draw order filter item.
 *
 * @param screenState
 * @param item
 **/
class OrderFilterLabel(
    private val item: String,
    private val screenState: OrderListState
) {

    /**
     * Content - Main view
     *
     */
    @Composable
    fun Content() {

        // Underscores become spaces, so a key such as "in_progress" becomes "in progress".
        val initial = item.replace("_", " ")
        // Only the first character is title-cased, giving "In progress". This local shadows the
        // constructor property.
        val item =
            initial.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // this.item is the raw constructor key, not the formatted label above.
        val isSelectedFilter = screenState.filterBy.value == this.item

        val style =
            if (isSelectedFilter) FontWeight.Bold else FontWeight.SemiBold
        val textColor =
            if (isSelectedFilter) colorResource(id = R.color.raltevo_brand_color) else colorResource(
                id = R.color.store_light_gray_text
            )

        Text(
            text = item,
            modifier = Modifier.padding(
                start = 13.dp, top = 7.dp, end = 13.dp, bottom = 7.dp
            ),
            color = textColor,
            fontSize = 11.sp,
            fontWeight = style,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }
}
