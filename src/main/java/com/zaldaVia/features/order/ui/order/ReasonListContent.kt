/*
 * Draws the reason picker for a return or partial flow: a heading whose text depends on
 * returnFlow, then one radio row for each entry in refundItemReasons. The choice is a single index
 * in reasonIndexSelected, so at most one row shows as selected, and none does when the index
 * matches no row.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RadioOptionTile
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.ReasonListContent(
    returnFlow: Boolean,
    screenState: ReturnOrPartialState
) {
    Column(
        Modifier
            .padding(top = 6.dp)
            .background(Color.White), verticalArrangement = Arrangement.Top
    ) {
        // Both branches share every style value; only the string resource differs.
        if (returnFlow)
            RenderText(
                text = stringResource(R.string.select_refund_reason),
                fontSize = 16.sp,
                startPadding = 14.dp,
                endPadding = 14.dp,
                topPadding = 19.dp,
                bottomPadding = 19.dp,
                fontWeight = FontWeight.SemiBold
            )
        else
            RenderText(
                text = stringResource(R.string.select_reason_txt_camelcase),
                fontSize = 16.sp,
                startPadding = 14.dp,
                endPadding = 14.dp,
                topPadding = 19.dp,
                bottomPadding = 19.dp,
                fontWeight = FontWeight.SemiBold
            )

        // Rows are tied to list position, so the stored index means whichever reason sits in that
        // slot; if the list changes order, a different reason becomes selected while the index
        // stays the same.
        screenState.refundItemReasons.forEachIndexed { index, refundReason ->
            val selectReason = refundReason.reason ?: ""
            // A null reason shows as an empty title but can still be selected.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A click writes this row's index into shared state, and isSelected reads that
                // same state, so every row redraws with the new choice.
                RadioOptionTile(
                    title = selectReason,
                    onOptionClicked = {
                        screenState.reasonIndexSelected.value = index
                    },
                    isSelected = screenState.reasonIndexSelected.value == index
                )
            }
        }
    }
}
