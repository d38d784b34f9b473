package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

/**
 * Sheet shown after a failed payment. It holds no state of its own, so closing, retrying or
 * switching method is decided entirely by the caller's three callbacks.
 */
@Composable
fun PaymentFailureBottomSheet(
    orderValue: String,
    onChangePaymentClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        // End arrangement pins the close icon to the right edge. Its tap target is just the 12dp
        // icon, and with no content description screen readers skip it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 21.dp, end = 19.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Close Button
            Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .clickable { onCancelClicked() }
            )
        }

        //Title
        Text(
            text = stringResource(id = R.string.transaction_failed),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 18.dp),
            color = colorResource(id = R.color.category_title),
            fontSize = 16.sp,
            fontFamily = nunito600
        )

        //Message
        Text(
            text = stringResource(id = R.string.transaction_canceled),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 16.sp,
            fontFamily = nunito600,
        )

        //Amount
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 17.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label and amount sit at opposite edges because the row uses SpaceBetween.
            Text(
                text = stringResource(id = R.string.order_total),
                color = colorResource(R.color.category_title),
                fontSize = 16.sp,
                fontFamily = nunito600,
            )
            // orderValue is appended to the rupee_symbol string with no formatting or space, so
            // the caller must pass the amount already formatted; for example "499.00" is shown
            // right after the symbol as "499.00".
            Text(
                text = stringResource(id = R.string.rupee_symbol) + orderValue,
                color = colorResource(R.color.category_title),
                fontSize = 16.sp,
                fontFamily = nunito600,
            )
        }

        // Only top padding is set, so the divider spans the full sheet width between the amount
        // and the buttons.
        Divider(
            modifier = Modifier.padding(top = 18.dp),
            color = colorResource(id = R.color.grey_border_color)
        )

        //Action Buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 11.dp, end = 11.dp, top = 14.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Change Payment
            StoreCommonFullButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(id = R.string.change_payment),
                height = 55.dp,
                buttonEnable = true,
                onClick = onChangePaymentClicked
            )

            // Retry Button
            StoreCommonFullButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                text = stringResource(id = R.string.retry_btn_string),
                height = 55.dp,
                buttonEnable = true,
                onClick = onRetryClicked
            )

        }

    }
}

/**
 * Alert that shows a rejected-coupon message as passed in, centred, with a single OK button that
 * only closes it.
 */
@Composable
fun ShowInvalidCouponAlert(
    description: String,
    openDialog: MutableState<Boolean>
) {
    // Visibility is driven only by openDialog. Tapping outside and pressing OK both set it to
    // false, so the caller must set it to true again to show the alert.
    if (openDialog.value) {
        AlertDialog(
            modifier = Modifier.wrapContentSize(),
            onDismissRequest = { openDialog.value = false },
            text = {
                Text(
                    text = description,
                    fontSize = 13.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.content_grey)
                )
            },
            buttons = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    // fillMaxWidth stretches OK across the dialog, less the box's 20dp horizontal
                    // padding on each side.
                    TextButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(colorResource(id = R.color.blue_light_dark_100)),
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
                        onClick = {
                            openDialog.value = false
                        }) {
                        Text(
                            text = stringResource(id = R.string.ok),
                            fontSize = 16.sp,
                            lineHeight = 18.sp,
                            color = colorResource(id = R.color.white)
                        )
                    }
                }
            }
        )
    }
}
