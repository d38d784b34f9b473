/*
 * Shows the result of an add-money payment, using the status, message, sub-message, amount and
 * transaction number held in a PgPollingResponse. AddMoneyStatusScreen wraps PaymentStatusView and
 * adds a system back handler. PaymentStatusView draws a toolbar, a scrolling card and a fixed
 * bottom button. TransactionStatusMessageView fills the card, and getSubMessage supplies fallback
 * text when the response has no sub-message. The toolbar back, the system back and the bottom
 * button all branch on two things: whether the status equals the FAILED type, and whether
 * launchFrom equals the RequestMoneyToUpi route.
 */
package com.zaldaVia.features.addmoney.view

import android.text.format.DateFormat
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.billpayments.ui.screens.BillPaymentToolbar
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav.RequestMoneyToUpi
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.mobile.R
import java.util.Date
import java.util.Locale

/**
 * Composes the status view and registers a BackHandler whose branches repeat the toolbar back
 * action in PaymentStatusView, so system back and toolbar back lead to the same place. The
 * non-failed, non-RequestMoneyToUpi branch uses a hard cast, so this screen must be hosted in
 * DashboardActivity or that press throws ClassCastException.
 */
@Composable
fun AddMoneyStatusScreen(
    pgPollingResponse: PgPollingResponse,
    launchFrom: String?,
    onBackPressed : () -> Unit)
{
    PaymentStatusView(pgPollingResponse, launchFrom, onBackPressed)

    val context = LocalContext.current
    // BackHandler intercepts system back only while this composable is in the composition, and it
    // replaces the default back behaviour.
    BackHandler {
        // Only an exact match with the FAILED type lands here. A pending or unrecognised status
        // falls to the else branch and is treated like success.
        if (pgPollingResponse.status == PaymentStatusType.FAILED.type) {
            if (launchFrom == RequestMoneyToUpi.route){
                (context as? DashboardActivity)?.popTo(RequestMoneyToUpi.route, inclusive = true)
            }else{
                // A failed payment that was not started from RequestMoneyToUpi hands control to
                // the caller's callback instead of navigating itself.
                onBackPressed.invoke()
            }
        } else {
            // With a non-failed status, the RequestMoneyToUpi route and everything above it are
            // popped off the stack. The safe cast makes this a no-op if the context is not a
            // DashboardActivity.
            if (launchFrom == RequestMoneyToUpi.route){
                (context as? DashboardActivity)?.popTo(RequestMoneyToUpi.route, inclusive = true)
            }else{
                (context as DashboardActivity).navigateToAddMoneyOrigin()
            }
        }
    }
}

/**
 * Stacks three parts in a full-size column: the toolbar, a scrolling area that takes all remaining
 * height through weight(1f), and a 70dp button bar pinned below it. Every icon, colour, string and
 * button label is chosen by comparing pgPollingResponse.status with the PaymentStatusType type
 * values.
 */
@Composable
fun PaymentStatusView(
    pgPollingResponse: PgPollingResponse,
    launchFrom: String?,
    onBackPressed : () -> Unit
) {
    val context = LocalContext.current
    // Density is captured here because the drawWithContent lambda below needs it to turn
    // cutOffXPosition from dp into pixels.
    val displayCutMetrics = LocalDensity.current
    val cutOffXPosition = 20.dp
    // This is the fixed height of the bottom button bar, which stays outside the scrolling column
    // and so is always visible.
    val viewPortHeight = 70f.dp
    val scrollState = rememberScrollState(0)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        // Locale.ROOT keeps upper-casing independent of the device language, for example the
        // Turkish dotted and dotless i.
        val title = stringResource(R.string.payment_status).uppercase(Locale.ROOT)
        // Applies the same decision table as the BackHandler in AddMoneyStatusScreen. The two must
        // be changed together, or toolbar back and system back will diverge.
        BillPaymentToolbar(title = title, onBackPressed = {
            if (pgPollingResponse.status == PaymentStatusType.FAILED.type) {
                if (launchFrom == RequestMoneyToUpi.route){
                    (context as? DashboardActivity)?.popTo(RequestMoneyToUpi.route, inclusive = true)
                }else{
                    onBackPressed.invoke()
                }
            } else {
                if (launchFrom == RequestMoneyToUpi.route){
                    (context as? DashboardActivity)?.popTo(RequestMoneyToUpi.route, inclusive = true)
                }else{
                    (context as DashboardActivity).navigateToAddMoneyOrigin()
                }
            }
        })

        // weight(1f) must come before verticalScroll so the column gets a bounded height and can
        // scroll its content; without it, the button bar could be pushed off screen.
        Column(modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(scrollState)
            .background(color = colorResource(id = R.color.white))) {

            // The children of this Box are layered rather than stacked. The decorative image
            // starts 45dp down, the status icon sits at the top centre, and the card is offset
            // 120dp so it overlaps both.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {

                // The image is scaled to the full width minus 15dp on each side, so its height
                // follows the screen width.
                Image(
                    painter = painterResource(id = R.drawable.bill_payment_subtract_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            top = 45.dp,
                            end = 15.dp,
                            bottom = 10.dp
                        ),
                    contentScale = ContentScale.FillWidth
                )

                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A status of SUCCESS or PENDING picks its own icon. Any other value,
                    // including FAILED or an unknown status, shows the failure icon.
                    Image(
                        painter = painterResource(
                            id =
                                when (pgPollingResponse.status) {
                                    PaymentStatusType.SUCCESS.type -> {
                                        R.drawable.ic_payment_success
                                    }
                                    PaymentStatusType.PENDING.type -> {
                                        R.drawable.ic_payment_pending
                                    }
                                    else -> {
                                        R.drawable.ic_payment_fail
                                    }
                                }
                        ),
                        contentDescription = null
                    )
                }

                val viewPortPaddingHorizontal = 21.dp
                // The top padding of 120dp places the card below the status icon while it still
                // overlaps the decorative image.
                val viewPortTopPadding = 120.dp
                val cornerRadius = 10.dp
                // Only the bottom corners are rounded, so the card's square top edge meets the
                // image behind it.
                val shape = RoundedCornerShape(
                    bottomStart = cornerRadius,
                    bottomEnd = cornerRadius,
                )
                val surfaceColor = Color.White
                val elevation = 1.dp
                // The clip's top edge is at 0, so anything the surface draws above its own top,
                // such as the upper part of its elevation shadow, is cut off. The sides and bottom
                // are left free. At density 2, cutOffXPosition is 40px, so for a 300px-wide card
                // the clip runs from x = -40 to x = 340.
                Surface(
                    modifier = Modifier
                        .padding(
                            start = viewPortPaddingHorizontal,
                            top = viewPortTopPadding,
                            end = viewPortPaddingHorizontal
                        )
                        .drawWithContent {
                            // The clip reaches past the left, right and bottom edges by cutOffXPosition
                            with(displayCutMetrics) {
                                val leftCutOffX = cutOffXPosition.toPx()
                                clipRect(
                                    -leftCutOffX, 0f,
                                    this@drawWithContent.size.width + leftCutOffX,
                                    this@drawWithContent.size.height + leftCutOffX
                                ) {
                                    this@drawWithContent.drawContent()
                                }
                            }
                        },

                    shape = shape,
                    color = surfaceColor,
                    elevation = elevation,
                ) {

                    Column(
                        modifier = Modifier.padding(bottom = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The colour and the heading follow the same three-way mapping as the
                        // icon. SUCCESS and PENDING get their own values, and every other status
                        // gets the failure colour and the add_money_failed text, upper-cased with
                        // Locale.ROOT.
                        TransactionStatusMessageView(
                            pgPollingResponse = pgPollingResponse,
                            colorCode = colorResource(
                                id = when (pgPollingResponse.status) {
                                    PaymentStatusType.SUCCESS.type -> {
                                        R.color.payment_success
                                    }
                                    PaymentStatusType.PENDING.type -> {
                                        R.color.payment_pending
                                    }
                                    else -> {
                                        R.color.payment_failure
                                    }
                                }
                            ),
                            statusMessage = stringResource(
                                id = when (pgPollingResponse.status) {
                                    PaymentStatusType.SUCCESS.type -> {
                                        R.string.payment_success
                                    }
                                    PaymentStatusType.PENDING.type -> {
                                        R.string.payment_pending
                                    }
                                    else -> {
                                        R.string.add_money_failed
                                    }
                                }
                            ).uppercase(Locale.ROOT)
                        )
                    }
                }
            }
        }

        // Arrangement.Bottom pushes the button to the bottom of this fixed-height bar.
        Column(
            modifier = Modifier
                .height(viewPortHeight)
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            StoreCommonFullButton(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
                buttonText = stringResource(id = when (pgPollingResponse.status) {
                    // The label mapping differs from the icon mapping. FAILED gives retry, PENDING
                    // gives back to home, and both SUCCESS and any unknown status give OK.
                    PaymentStatusType.FAILED.type -> {
                        R.string.retry_btn_string
                    }
                    PaymentStatusType.PENDING.type -> {
                        R.string.back_to_home
                    }
                    else -> {
                        R.string.ok_text
                    }
                }),
                isButtonEnabled = true,) {
                // Unlike the back actions, this button sends a non-failed payment started from
                // RequestMoneyToUpi to popBackToServices instead of popping to that route. Every
                // other branch matches the back handlers.
                if (pgPollingResponse.status == PaymentStatusType.FAILED.type) {
                    if (launchFrom == RequestMoneyToUpi.route){
                        (context as? DashboardActivity)?.popTo(RequestMoneyToUpi.route, inclusive = true)
                    }else{
                        onBackPressed.invoke()
                    }
                } else if (launchFrom == RequestMoneyToUpi.route) {
                    (context as? DashboardActivity)?.popBackToServices()
                } else (context as DashboardActivity).navigateToAddMoneyOrigin()
            }
        }
    }
}

/**
 * Lays out the card content top to bottom: the coloured heading, the response message, a
 * sub-message, and then label/value rows for amount, transaction id and date. Each row is a Row
 * with SpaceBetween, so the label sits at the left and the value at the right.
 */
@Composable
fun TransactionStatusMessageView(
    pgPollingResponse: PgPollingResponse,
    colorCode: Color,
    statusMessage: String,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        androidx.compose.material.Text(
            text = statusMessage,
            color = colorCode,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

        // A null message shows as an empty line that still takes up its 10dp top padding.
        Text(
            modifier = Modifier.padding(0.dp, 10.dp, 0.dp, 0.dp),
            text = pgPollingResponse.message ?: "",
            color = colorResource(id = R.color.category_title),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.padding(0.dp, 10.dp, 0.dp, 0.dp),
            text = when {
                // A non-empty server sub-message wins, with each literal "{Rs}" replaced by the
                // rupee_symbol string, so "Added {Rs}500" becomes the amount prefixed by that
                // symbol. A null or empty sub-message falls back to text built locally from the
                // status and amount.
                !pgPollingResponse.subMessage.isNullOrEmpty() -> pgPollingResponse.subMessage?.replace(
                    "{Rs}",
                    stringResource(id = R.string.rupee_symbol)
                )
                else -> {
                    // getSubMessage returns an empty string for a status it does not recognise, so
                    // this line can end up blank.
                    getSubMessage(pgPollingResponse)
                }
            } ?: "",
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

        Row(
            modifier = Modifier
                .padding(top = 35.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = stringResource(id = R.string.amount),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )

            // A null amount is formatted as 0.0. The result is built by
            // DueSummaryCommonBinding.getLowerRoundOffAmount.
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = DueSummaryCommonBinding.getLowerRoundOffAmount(pgPollingResponse.amount?.toDouble() ?: 0.0),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = stringResource(id = R.string.transaction_id_label),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )

            // A missing transaction number shows as an empty value beside the label.
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = pgPollingResponse.txnNum ?: "",
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = stringResource(id = R.string.date_of_transaction),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )

            // The date comes from the device clock at composition time, not from the response, so
            // it shows when the screen was drawn rather than when the payment happened. The
            // pattern gives a two-digit day, a short month name and a four-digit year, followed by
            // a trailing space.
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = DateFormat.format("dd-MMM-yyyy ", Date().time).toString(),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun getSubMessage(pgPollingResponse: PgPollingResponse): String {
    // Unlike the view's mappings, FAILED is matched explicitly here, so an unknown status gets ""
    // rather than the failure text.
    return when (pgPollingResponse.status) {
        PaymentStatusType.SUCCESS.type -> {
            stringResource(
                id = R.string.add_money_success_text,
                "${pgPollingResponse.amount?.toInt() ?: 0}"
            )
        }
        PaymentStatusType.PENDING.type -> {
            stringResource(
                id = R.string.add_money_pending_text,
                "${pgPollingResponse.amount?.toInt() ?: 0}"
            )
        }
        PaymentStatusType.FAILED.type -> {
            stringResource(
                id = R.string.add_money_failed_text,
                "${pgPollingResponse.amount?.toInt() ?: 0}"
            )
        }
        else -> {
            ""
        }
    }
}
