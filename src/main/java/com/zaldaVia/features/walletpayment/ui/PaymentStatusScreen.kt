/*
 * Presents the outcome of a payment from a PaymentStatus response. The screen has a pinned title
 * row with a back arrow, a status illustration chosen from the status string, and the message and
 * sub-message. It adds the amount and transaction date for success or pending, followed by a
 * single action button. The status string is compared once against PaymentStatusType.SUCCESS to
 * derive isSuccess, which drives the message colour and the button label. The system back gesture,
 * the arrow and the button each send the same three values to onBackPressed: the success flag, the
 * amount as a string and the LoanPayment flow type, leaving the next step to the caller.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.features.walletpayment.utils.WalletPaymentType

/**
 * Back-arrow icon composable using ic_arrow_back_black with an empty content description.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}

/**
 * The opt-in is required because stickyHeader on LazyColumn is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaymentStatusScreenView(
    paymentStatusResponse: PaymentInitiateResponse.PaymentStatus,
    onBackPressed: (isSuccess: Boolean, amount: String, paymentFlow: String) -> Unit
) {

    val status = paymentStatusResponse.status
    // Only the exact SUCCESS type string counts as success. A PENDING status is treated like a
    // failure for the colour and button label, though it still gets the pending icon, amount and
    // date.
    val isSuccess = status == PaymentStatusType.SUCCESS.type
    val listState = rememberLazyListState()

    // Always enabled, so the system back gesture never pops the screen directly and instead
    // reports to the caller.
    BackHandler(enabled = true) {
        // The amount is passed in its raw string form, not as the formatted value shown on screen.
        onBackPressed(isSuccess, paymentStatusResponse.amount.toString(), WalletPaymentType.LoanPayment.type)
    }

    LazyColumn(
        modifier = Modifier
            .background(color = Color.White)
            .wrapContentSize(),
        state = listState
    ) {

        // stickyHeader keeps this title row pinned at the top while the content item scrolls
        // beneath it. The white background stops that content from showing through.
        stickyHeader {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 20.dp)
                    .height(53.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow's touch area is only 14dp square. Both the IconButton's onClick and
                // its clickable modifier call onBackPressed with the same arguments as the system
                // back handler.
                IconButton(
                    onClick = {
                        onBackPressed(
                            isSuccess,
                            paymentStatusResponse.amount.toString(),
                            WalletPaymentType.LoanPayment.type
                        )
                    },
                    modifier = Modifier
                        .height(14.dp)
                        .width(14.dp)
                        .clickable {
                            onBackPressed(
                                isSuccess,
                                paymentStatusResponse.amount.toString(),
                                WalletPaymentType.LoanPayment.type
                            )
                        }
                ) { Icon(
                    tint = Color.Unspecified,
                    painter = painterResource(id = R.drawable.arrow_back_icon),
                    contentDescription = "Back Nav"
                )
                }
                Text(
                    text = stringResource(id = R.string.payment_status),
                    modifier = Modifier.padding(start = 14.dp),
                    color = colorResource(
                        id = R.color.category_title
                    ),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    style = TextStyle(fontSize = 12.sp),

                    )
            }
        }
        item {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(70.dp))

                // Box stacks its children, so the background image is drawn first and the status
                // column is laid over it. Because the image starts 47dp lower than the column, the
                // status icon sits above the image's top edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.CenterHorizontally),
                    ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_payment_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .fillMaxWidth()
                            .padding(top = 47.dp)
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Three-way choice on the raw status string: SUCCESS and PENDING get their
                        // own icons, and any other value, including null or an unknown status,
                        // falls through to the failure icon.
                        Image(
                            painter = painterResource(
                                id =
                                when {
                                    status == PaymentStatusType.SUCCESS.type -> R.drawable.ic_payment_success
                                    status == PaymentStatusType.PENDING.type -> R.drawable.ic_payment_pending
                                    else -> R.drawable.ic_payment_fail
                                }
                            ), contentDescription = null
                        )

                        // A null message renders as empty text, but its 20dp top padding still
                        // applies. The colour is payment_success only when isSuccess is true, so
                        // pending messages use payment_failure.
                        Text(
                            text = paymentStatusResponse.message ?: "",
                            modifier = Modifier.padding(top = 20.dp),
                            color = colorResource(
                                id = if (isSuccess) R.color.payment_success else R.color.payment_failure
                            ),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 14.sp),
                        )

                        // The sub-message is inset 50dp on each side so long text wraps into a
                        // centred block; null shows as empty text.
                        Text(
                            text = paymentStatusResponse.subMessage ?: "",
                            modifier = Modifier.padding(
                                start = 50.dp,
                                top = 5.dp,
                                end = 50.dp
                            ),
                            color = colorResource(R.color.category_title),
                            fontWeight = FontWeight.Medium,
                            fontFamily = fonts,
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 12.sp),
                        )

                        // Amount and date appear only for SUCCESS or PENDING; a failed or unknown
                        // status shows just the two messages.
                        if (status == PaymentStatusType.SUCCESS.type || status == PaymentStatusType.PENDING.type) {

                            // The amount string is parsed to a Double before formatting. For
                            // example, "1250.5" becomes 1250.5, while a null or non-numeric amount
                            // such as "abc" falls back to 0.0 and is formatted as zero.
                            Text(
                                text = DueSummaryCommonBinding.getFormattedAmount(
                                    (paymentStatusResponse.amount?.toDoubleOrNull() ?: 0.0)
                                ),
                                modifier = Modifier.padding(top = 16.dp),
                                color = colorResource(R.color.category_title),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Center,
                                style = TextStyle(fontSize = 20.sp),
                            )

                            // txnDate is shown exactly as received, with no reformatting; null
                            // shows as empty text.
                            Text(
                                text = paymentStatusResponse.txnDate ?: "",
                                modifier = Modifier.padding(top = 13.dp),
                                color = colorResource(R.color.payment_date),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fonts,
                                textAlign = TextAlign.Center,
                                style = TextStyle(fontSize = 10.sp),
                            )
                        }

                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every status leads to the same onBackPressed call with the same arguments.
                    // The caller tells "done" from "retry" only through the isSuccess argument.
                    Button(
                        onClick = {
                            onBackPressed(
                                isSuccess,
                                paymentStatusResponse.amount.toString(),
                                WalletPaymentType.LoanPayment.type
                            )
                        },
                        modifier = Modifier
                            .then(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 40.dp, end = 16.dp)
                            ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.store_cta),
                            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color),
                        )
                    ) {
                        // The label depends on isSuccess alone, so a pending payment shows the
                        // retry label.
                        Text(
                            text = if (isSuccess)
                                stringResource(id = R.string.done)
                            else
                                stringResource(id = R.string.retry_btn_string),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunito700,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
