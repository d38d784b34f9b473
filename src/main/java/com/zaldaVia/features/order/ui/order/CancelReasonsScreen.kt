/*
 * Shows the cancellation options in a scrollable list inside a modal bottom sheet and records the
 * user's choice. CancelReason builds one CancelReasonItem per option. Tapping a row or its radio
 * button writes that option into the shared screenState.selectedReason, then launches a coroutine
 * on the caller's scope to hide the sheet. Each row reads the same state to decide whether its
 * radio button is shown as selected.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.states.CancelItemState
import com.zaldaVia.features.store.api.response.CancelOption
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CancelReason(
    reasonsList: List<CancelOption>,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: CancelItemState
) {
    // The height is capped at 580dp, so a long list scrolls inside the sheet instead of making the
    // sheet taller.
    LazyColumn(
        modifier = Modifier
            .background(colorResource(R.color.transparent))
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = 580.dp)
    ) {
        item { }
        itemsIndexed(reasonsList) { _, reason ->
            CancelReasonItem(reason, modalBottomSheetState, screenState, scope)
        }
    }
}

@Composable
fun CancelReasonItem(
    reason: CancelOption,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: CancelItemState,
    scope: CoroutineScope
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
            .clickable {
                // The selection is assigned right away, before the coroutine starts, so it is
                // stored even if hiding the sheet is interrupted.
                screenState.selectedReason.value = reason
                // ModalBottomSheetState.hide is a suspend function, so it must run in a coroutine
                // on the passed scope rather than in the click callback itself.
                scope.launch {
                    modalBottomSheetState.hide()
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The stored option is compared with this row's option by equality, not by list position,
        // so exactly the rows equal to the stored value show as selected.
        val selected = screenState.selectedReason.value == reason
        // onClick repeats the row's handler, so tapping the button itself also selects the option
        // and closes the sheet.
        RadioButton(
            selected = selected,
            onClick = {
                screenState.selectedReason.value = reason
                scope.launch {
                    modalBottomSheetState.hide()
                }
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.cancel_order)
            )
        )

        Text(
            text = reason.reason ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            style = TextStyle(
                color = colorResource(R.color.cancel_color),
                fontSize = 11.sp,
                fontFamily = nunito400,
            )
        )
    }
}
