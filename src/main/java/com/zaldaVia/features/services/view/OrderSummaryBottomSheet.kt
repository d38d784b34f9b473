/*
 * Renders an order summary sheet from a nullable DebitInfoResponse: the order's total, the usable
 * wallet balance shown as a deduction, and a net payable row that appears only when the wallet
 * balance plus the credit limit total falls short of the order. Every missing response field is
 * shown as 0, so a null response draws a summary of zeros. The parent owns the sheet and handles
 * both actions through the close and continue callbacks.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dpsummary.ui.screens.DrawDashLine
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DebitInfoResponse

import kotlin.math.roundToInt

@Composable
fun OrderSummaryBottomSheet(
    response: DebitInfoResponse?,
    onContinueClicked: () -> Unit,
    closeBottomSheet: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The remember call has no key, so this sum is taken from the response seen on first
    // composition and kept through later recompositions. For example, a wallet balance of 300.0
    // and a credit total of 100.0 give 400.0, and either missing value adds 0.0.
    val netPaybleAmount = remember {
        mutableStateOf((response?.walletBalanceUsable ?: 0.0) + (response?.creditLimit?.totalAmount ?: 0.0))
    }
    // This runs on every composition, not once. It does nothing when no keyboard controller is
    // available.
    keyboardController?.hide()
    Column(Modifier.fillMaxWidth()) {
        // The cross icon has a null content description. Tapping it only calls closeBottomSheet,
        // so the caller must dismiss the sheet itself.
        Image(
            painter = painterResource(id = com.zaldaVia.mobile.R.drawable.ic_cross), null,
            Modifier
                .padding(end = 20.dp, top = 20.dp)
                .align(Alignment.End)
                .size(16.dp)
                .clickable { closeBottomSheet() }
        )
        Text(
            stringResource(id = R.string.order_summary),
            Modifier
                .padding(top = 9.dp)
                .fillMaxWidth(),
            color = parseColor("#184994"),
            textAlign = TextAlign.Center,
            fontSize = 15.sp, fontFamily = nunito700
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 30.dp, top = 17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.transaction_order), Modifier.weight(1f), colorResource(
                    id = R.color.category_title
                ), fontSize = 15.sp, fontFamily = nunito700
            )
            // roundToInt rounds to the nearest whole rupee, with a half going up. For example,
            // 499.5 shows as 500, and a missing total shows as 0.
            Text(
                stringResource(
                    R.string.rupee_symbol_format, response?.totalTxnAmount?.roundToInt() ?: 0
                ),
                color = colorResource(id = R.color.category_title),
                fontSize = 15.sp,
                fontFamily = nunito700
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 30.dp, top = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty string is the image's content description.
            Image(
                painter = painterResource(id = com.zaldaVia.mobile.R.drawable.ic_raltevo_cash), "",
                Modifier.size(20.dp)
            )

            Text(
                stringResource(id = R.string.raltevo_wallet_balance),
                Modifier
                    .weight(1f)
                    .padding(start = 7.dp),
                colorResource(id = R.color.store_light_gray_text),
                fontSize = 13.sp,
                fontFamily = nunito600
            )
            // The dash marks the wallet balance as a deduction from the order total.
            Text(
                "-",
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 13.sp,
                fontFamily = nunito600
            )

            Spacer(Modifier.width(10.dp))

            // The balance is rounded the same way as the order total, so 299.6 shows as 300.
            Text(
                stringResource(
                    R.string.rupee_symbol_format, response?.walletBalanceUsable?.roundToInt() ?: 0
                ),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 13.sp,
                fontFamily = nunito600
            )
        }
        // Wallet balance plus credit limit doesn't cover the order: show what remains to be paid
        if (netPaybleAmount.value < response?.totalTxnAmount.orZero()) Column(Modifier.padding(start = 30.dp, end = 30.dp, top = 8.dp)) {
            // With a total of 500, a wallet balance of 300 and a credit total of 100, the
            // remembered sum of 400 is below 500, so this block is drawn. The amount shown below
            // is the response's own netPayableAmount, not that difference.
            DrawDashLine(colorResource(id = R.color.transaction_divider_color))
            Row(Modifier.fillMaxWidth().padding(top = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.net_payble_amount), modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.color_navy_blue),
                    fontFamily = nunito600,
                    fontSize = 14.sp
                )
                // Math.ceil rounds up, unlike the roundToInt used for the other amounts. For
                // example, 120.2 shows as 121, and a missing value shows as 0.
                Text(
                    stringResource(
                        R.string.rupee_symbol_format,
                        Math.ceil(response?.netPayableAmount ?: 0.0).toInt()
                    ), color = colorResource(id = R.color.color_navy_blue), fontSize = 14.sp, fontFamily = nunito600
                )

            }
        }
        // The continue button is drawn whether or not the net payable row is shown, and it calls
        // onContinueClicked directly.
        ContinueButtonTile(stringResource(id = R.string.continue_btn_string), true, Modifier.padding(20.dp), false, onContinueClicked)
    }
}
