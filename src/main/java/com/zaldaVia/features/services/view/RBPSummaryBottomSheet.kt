/*
 * Renders an order-summary bottom sheet from a debit card info response: a close icon, a centered
 * title, one row per summary item and a button to continue. RBPSummaryBottomSheet hides the soft
 * keyboard when the sheet opens. It then hands each top-level item to DebitInfoRow, which draws an
 * optional dashed separator, an icon, a label, a tooltip, a sign and a value, and then recurses
 * into the item's children. All text in a row shares the style that getTextStyle builds from the
 * item's color, size, bold and underline fields. Closing the sheet and continuing are left
 * entirely to the caller's callbacks.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.dhaniplus.ui.Tooltip
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.OrderSummaryView
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.getColorFromHex

@Composable
fun RBPSummaryBottomSheet(
    debitCardInfoResponse: DebitCardInfoResponse?,
    onContinueClicked: () -> Unit,
    closeBottomSheet: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, this effect runs once when the sheet enters composition and not on later
    // recompositions. When no keyboard controller is available, nothing is hidden.
    LaunchedEffect(key1 = Unit) {
        keyboardController?.hide()
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp, end = 20.dp)
                .align(Alignment.End)
                .size(16.dp)
                .clickable {
                    closeBottomSheet()
                }
        )
        Text(
            modifier = Modifier
                .padding(top = 9.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.order_summary),
            fontSize = 15.sp,
            color = "#184994".parseColor(),
            textAlign = TextAlign.Center,
            fontFamily = nunito700
        )

        Spacer(modifier = Modifier.height(24.dp))

        // When the response or its itemLists is null, no rows are drawn and the sheet shows only
        // the title and the button. Each row, with its nested children, is followed by a 23dp gap.
        debitCardInfoResponse?.itemLists?.forEach { summaryView ->
            DebitInfoRow(summaryView = summaryView)

            Spacer(modifier = Modifier.height(23.dp))
        }

        Button(
            modifier = Modifier
                .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 19.dp)
                .fillMaxWidth()
                .height(52.dp),
            onClick = onContinueClicked,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.store_cta),
                disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
            )) {
            Text(
                color = Color.White,
                text = stringResource(id = R.string.show_qr_code)
            )
        }
    }
}

@Composable
fun ColumnScope.DebitInfoRow(
    modifier: Modifier = Modifier,
    summaryView: OrderSummaryView,
) {
    // separator is a nullable Boolean, so only an explicit true adds the 8dp gap and the dashed
    // divider above the row.
    if (summaryView.separator == true) {
        Spacer(modifier = Modifier.height(8.dp))
        DashedDivider(PaddingValues())
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // The icon and its 9dp trailing gap appear only when iconFileName is non-empty. A null
        // name counts as length 0. The image address is iconPath, then the device density in
        // lowercase, then a slash, then the file name. The cash drawable is shown both while the
        // image loads and if loading fails.
        if ((summaryView.iconFileName?.length ?: 0) > 0) {
            RaltevoImage(
                modifier = Modifier.size(22.dp),
                model = summaryView.iconPath +
                        DeviceUtils.getDeviceDensity(context).lowercase() +
                        "/" +
                        summaryView.iconFileName,
                placeholder = R.drawable.ic_raltevo_cash,
                error = R.drawable.ic_raltevo_cash
            )
            Spacer(modifier = Modifier.width(9.dp))
        }
        Text(
            text = summaryView.label ?: "", style = getTextStyle(summaryView)
        )
        summaryView.moreInfo?.let { moreInfo ->
            Spacer(modifier = Modifier.width(4.dp))
            Box {
                // Each row's info icon remembers its own open flag. A tap toggles the flag. The
                // Tooltip receives the state object itself rather than its value, and it is given
                // a 4000 duration.
                val tooltipState = remember { mutableStateOf(false) }
                Image(
                    modifier = Modifier
                        .clickable {
                            tooltipState.value =
                                !tooltipState.value
                        }
                        .padding(4.dp),
                    painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                    contentDescription = null
                )
                Tooltip(expanded = tooltipState, duration = 4000) {
                    Text(
                        text = moreInfo, color = Color.White, fontSize = 14.sp,
                        fontFamily = nunito400
                    )
                }
            }
        }
        // This weighted spacer takes all leftover width, which pushes the sign and the value to
        // the row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = summaryView.sign ?: "", style = getTextStyle(summaryView))
        Spacer(modifier = Modifier.width(8.dp))
        // The 50dp minimum width and end alignment keep values lined up in a right-hand column
        // across rows whose values differ in length.
        Text(
            text = "${summaryView.displayValue}",
            modifier = Modifier.defaultMinSize(minWidth = 50.dp),
            style = getTextStyle(summaryView),
            textAlign = TextAlign.End
        )
    }
    // Children are drawn after their parent row in the same column, each with a 7dp top padding.
    // They recurse the same way, so their own separators and children render too.
    summaryView.children?.forEach { summaryView ->
        DebitInfoRow(Modifier.padding(top = 7.dp), summaryView)
    }
}

/**
 * Color falls back to gray when absent. Font size falls back to 14 when missing or not an integer:
 * for example, "16" gives 16.sp and "16.5" gives 14.sp. The font is nunito600 unless bold is
 * exactly true.
 */
private fun getTextStyle(summaryView: OrderSummaryView): TextStyle {
    return TextStyle.Default.copy(
        color = getColorFromHex(summaryView.color ?: "#7D7D7D"),
        fontSize = (summaryView.fontSize?.toIntOrNull() ?: 14).sp,
        fontFamily = if (summaryView.bold == true) nunito700 else nunito600,
        textDecoration = if (summaryView.underline == true) TextDecoration.Underline else TextDecoration.None
    )
}
