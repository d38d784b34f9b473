/*
 * Renders the body of a settings bottom sheet: a header row with an uppercase title and a close
 * icon, a divider, then a column of tappable text rows. Each row forwards its tap to a callback on
 * the item-click interface. Three rows appear only when the matching flag on the current
 * application response is true; a null response hides them. SettingsSheetItem draws each row and,
 * by default, a dashed divider below it. The terms row closes the sheet and waits before
 * notifying, the cancel-plan row closes and notifies at once, and the remaining rows notify
 * without closing.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pause in milliseconds between closing the sheet and raising the terms-and-conditions callback.
 */
private const val SETTINGS_BOTTOM_SHEET_DELAY = 200L

@Composable
fun SettingsBottomSheetLayout(
    onClose: () -> Unit,
    itemClickInterface: SettingsBottomSheetItemClickInterface,
    screenState: CreditLineSummaryState,
    ) {
    // Scope tied to this composable's time in composition; if it leaves composition during the
    // delay, the launched job is cancelled and the terms callback is never raised.
    val scope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween){
            Text(
                text = stringResource(R.string.settings).uppercase(),
                style = TextStyle(
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // The close target is a fixed 10 by 10 dp box, so the tappable area is only as large
            // as the icon, and the tap shows no ripple.
            Box(
                modifier = Modifier
                    .height(10.dp)
                    .align(Alignment.CenterVertically)
                    .width(10.dp)
                    .noRippleClickable { onClose() }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null
                )
            }
        }
        Divider()
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            SettingsSheetItem(stringResource(R.string.download_invoice)) {
                itemClickInterface.onDownloadInVoiceClicked()
            }
            // Only an explicit true shows the row; a null response, a null flag or false all hide
            // it, and the same rule applies to the statement and cancel-plan rows below.
            if (screenState.applicationResponse.value?.showDownloadNOC == true){
                SettingsSheetItem(stringResource(R.string.download_noc)) {
                    itemClickInterface.onDownloadNOCClicked()
                }
            }
            if(screenState.applicationResponse.value?.showDownloadLDS == true){
                SettingsSheetItem(stringResource(R.string.loan_details_statement)) {
                    itemClickInterface.onLoanDetailsStatementClicked()
                }
            }
            SettingsSheetItem(stringResource(R.string.faqs)) {
                itemClickInterface.onFaqClicked()
            }
            SettingsSheetItem(stringResource(R.string.terms_Conditions_new)) {
                // Close the sheet first, then notify after a short pause
                scope.launch {
                    // Both callbacks run on Dispatchers.Default rather than the main thread, 200
                    // ms apart; launch returns at once, so the click handler does not block while
                    // waiting.
                    withContext(Dispatchers.Default) { onClose() }
                    delay(SETTINGS_BOTTOM_SHEET_DELAY)
                    withContext(Dispatchers.Default) { itemClickInterface.onTermsAndConditionClicked() }
                }
            }

            if (screenState.applicationResponse.value?.showCancelPlan == true) {
                SettingsSheetItem(stringResource(R.string.cancel_my_plan)) {
                    // Unlike the terms row, the close and cancel callbacks run back to back on the
                    // calling thread with no pause between them.
                    onClose()
                    itemClickInterface.onCancelPlanClicked()
                }
            }
            // The last row turns its divider off so no dashed line trails the list.
            SettingsSheetItem(stringResource(R.string.contact_list_title), showDivider = false) {
                itemClickInterface.onContactUsClicked()
            }
        }
    }
}
@Composable
private fun SettingsSheetItem(
    text: String,
    showDivider: Boolean = true,
    action: () -> Unit
) {
    // Text colour comes from a resource, so it follows whatever that colour resource resolves to.
    val style = TextStyle(
        color = colorResource(R.color.black_sub_heading_color),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
    Text(
        text = text,
        modifier = Modifier
            .noRippleClickable { action() }
            .fillMaxWidth(),
        style = style
    )
    // The divider is emitted after the text, so within the parent column it sits directly below
    // each row.
    if(showDivider) {
        DashedDivider()
    }
}
