/*
 * Renders the content of the summary screen's bottom sheet by picking a layout from the sealed
 * DPSummaryBottomSheet value it is given. Most branches pass the sheet's own callbacks and data
 * through unchanged, along with the shared onClose. The download layout builds two rows from
 * DownloadSheetItem, and DownloadSheetItem separates rows with DashedDivider. Each download row
 * closes the sheet first and then, after a short suspend delay, calls its action.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSupport
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.mobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used three times in the dash effect: as the dash length, the gap length and the phase, all in
 * pixels.
 */
private const val DASHED_DIVIDER_VALUE = 10F
/**
 * Milliseconds that a download-row click waits between calling onClose and calling its action.
 */
private const val BOTTOM_SHEEET_CLOSE_DELAY = 200L

/**
 * The when expression covers each DPSummaryBottomSheet subtype, and every branch emits exactly one
 * layout. Of these layouts, only ActivateNowBottomSheetLayout is not given onClose.
 */
@Composable
fun DPBottomSheetContent(
    currentLayout: DPSummaryBottomSheet,
    onClose: () -> Unit
) {
    when (currentLayout) {
        is DPSummaryBottomSheet.SettingsBottomSheet -> {
            SettingsBottomSheetLayout(
                onClose,
                currentLayout.temClickInterface,
                currentLayout.screenState
            )
        }
        is DPSummaryBottomSheet.AmountSelectionBottomSheet -> {
            AmountSelectionBSLayout(
                currentLayout.onContinueClicked,
                currentLayout.dueAmt,
                currentLayout.dueWithUpcomingAmt,
                onClose
            )
        }
        is DPSummaryBottomSheet.EnterAmountBottomSheet -> {
            EnterAmountBottomSheetLayout(currentLayout.onContinueClick, onClose)
        }
        is DPSummaryBottomSheet.ActivateNowBottomSheet -> {
            ActivateNowBottomSheetLayout(
                sheetItems = currentLayout.sheetItems,
                onPayNowClicked = currentLayout.onPayNowClicked,
                raltevoPlusAdvantageList = currentLayout.raltevoPlusAdvantageList
            )
        }
        is DPSummaryBottomSheet.DownloadBottomSheet -> {
            DownloadBottomSheetLayout(
                onClose,
                currentLayout.onViewClicked,
                currentLayout.onDownloadClicked
            )
        }
        is DPSummaryBottomSheet.ContactUsBottomSheet -> RaltevoPlusSupport(
            heading = R.string.contact_us_caps,
            onClose = onClose
        )
        is DPSummaryBottomSheet.Dummy -> {
            // onClose runs directly in the composable body, so it fires each time this branch
            // composes, not once per user action. The empty Text gives the branch something to
            // emit.
            onClose()
            Text(text = "")
        }
    }
}

/**
 * Draws one horizontal dashed line the full width of its parent, inside the given padding, within
 * a canvas that is 1dp tall.
 */
@Composable
fun DashedDivider(
    paddingValues: PaddingValues = PaddingValues(vertical = 15.dp),
    color: Color = colorResource(id = R.color.black_sub_heading_color),
) {
    // The intervals array means 10px drawn, then 10px skipped. A phase of 10 starts the pattern
    // one full dash in, so the line begins with a gap. For example, a 300px-wide canvas shows 15
    // dashes.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(DASHED_DIVIDER_VALUE, DASHED_DIVIDER_VALUE), DASHED_DIVIDER_VALUE)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .height(1.dp)
    ) {
        // Draws along the top edge of the canvas (y = 0), from x = 0 to the measured width, so the
        // line follows the canvas size after padding.
        drawLine(
            color = color,
            start = Offset.Zero,
            end = Offset(x = size.width, y = 0F),
            pathEffect = pathEffect
        )
    }
}

/**
 * A header row holds the title and a close icon, followed by a divider and two action rows. The
 * first row opens the terms, and the second row downloads the application info.
 */
@Composable
fun DownloadBottomSheetLayout(
    onClose: () -> Unit,
    onViewClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
) {
    // Lets the click handlers suspend for the close delay. The scope belongs to this composition,
    // so its jobs end when this layout leaves composition.
    val scope = rememberCoroutineScope()
    Column {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.download).uppercase(),
                style = TextStyle(
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // Tapping the 10dp by 10dp close icon calls onClose right away, with no delay and no
            // follow-up action.
            Box(
                modifier = Modifier
                    .height(10.dp)
                    .align(Alignment.CenterVertically)
                    .width(10.dp)
                    .noRippleClickable { onClose() }
            ) {
                Image(painter = painterResource(id = R.drawable.ic_close_1), contentDescription = null)
            }
        }
        Divider()
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
        ) {
            // Close the sheet first and give it time to hide before running the action
            DownloadSheetItem(
                stringResource(R.string.terms_Conditions_new),
                stringResource(R.string.view),
                {
                    scope.launch {
                        onClose()
                        delay(BOTTOM_SHEEET_CLOSE_DELAY)
                        onViewClicked()
                    }
                }
            )
            DownloadSheetItem(
                stringResource(R.string.application_info),
                stringResource(R.string.btn_download),
                {
                    // Uses the same close, wait and act sequence as the view row, but ends with
                    // onDownloadClicked.
                    scope.launch {
                        onClose()
                        delay(BOTTOM_SHEEET_CLOSE_DELAY)
                        onDownloadClicked()
                    }
                },
                showDivider = false
            )
        }
    }
}

/**
 * Places the label on the left and a clickable, underlined action text on the right. Only the
 * action text responds to taps, not the whole row.
 */
@Composable
private fun DownloadSheetItem(
    text: String,
    actionText: String,
    action: () -> Unit,
    showDivider: Boolean = true,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(
            text, style = TextStyle(
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Text(
            text = actionText,
            modifier = Modifier.noRippleClickable { action() },
            style = TextStyle(
                color = colorResource(id = R.color.raltevo_brand_color_status_bar),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        )
    }
    // The divider goes below the row, so the last row passes false to avoid a trailing dashed
    // line.
    if (showDivider) {
        DashedDivider()
    }
}
