/*
 * Renders the result screen shown after a money transfer, built from a TransferMoneyResponse.
 * TransferMoneyStatusScreen hands everything to PaymentStatusView. PaymentStatusView draws a
 * toolbar, a scrollable card with a status icon and a TransactionStatusMessageView, and a bottom
 * button that stays in place. The response status selects the icon, color and headline: success,
 * then pending, and anything else is shown as failure. paymentType controls whether the amount,
 * the reference label and the NEFT sub-message appear. The bottom button either calls
 * onBackPressed or needs the hosting context to be a DashboardActivity so it can pop back to
 * services.
 */
package com.zaldaVia.features.transfermoney.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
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
import com.zaldaVia.features.billpayments.ui.screens.BillPaymentToolbar
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.features.walletpayment.model.TransferMoneyPaymentType
import com.zaldaVia.mobile.R
import com.zaldaVia.model.TransferMoneyResponse
import java.util.Locale

/**
 * Stacks three regions in a full-size column: the toolbar, a weighted scroll area and a 70dp
 * button bar. Every status check here compares the response status with PaymentStatusType values
 * using ==, so the match is case-sensitive.
 */
@Composable
fun PaymentStatusView(
    transferMoneyResponse: TransferMoneyResponse,
    paymentType: String?,
    neftMessage: String?,
    onBackPressed: () -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberScrollState()
    val context = LocalContext.current
    // Captured outside drawWithContent because the draw lambda below needs it to turn the dp
    // shadow offset into pixels.
    val density = LocalDensity.current
    Column(Modifier
        .fillMaxSize(), verticalArrangement = Arrangement.Top) {
        BillPaymentToolbar(
            title = stringResource(R.string.payment_status).uppercase(Locale.ROOT),
            enableComplaint = false,
            onBackPressed = { onBackPressed() }
        )
        // weight(1f, true) gives this column all the height left after the toolbar and the 70dp
        // bottom bar, so the button stays on screen while only this part scrolls.
        Column(
            Modifier
                .fillMaxSize()
                .weight(1f, true)
                .verticalScroll(state)
                .background(colorResource(id = R.color.white)), verticalArrangement = Arrangement.Top){
            // Layers the decorative background image and the status icon in one Box, so the icon
            // is drawn on top of the image.
            Box(modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.CenterHorizontally)
            )
            {
                Image(
                    painterResource(R.drawable.bill_payment_subtract_ic),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 15.dp, top = 45.dp, end = 15.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillWidth
                    )
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Checked in order: SUCCESS, then PENDING, and every other value, FAILED or
                    // unknown, uses the fail icon.
                    Image(
                        painterResource(
                    if(transferMoneyResponse.status== PaymentStatusType.SUCCESS.type){
                        R.drawable.ic_payment_success
                    }else if(transferMoneyResponse.status== PaymentStatusType.PENDING.type){
                        R.drawable.ic_payment_pending
                    }else{
                        R.drawable.ic_payment_fail
                    }),
                        contentDescription = null,
                        )
                }
            }

            // Extra room around the card for its shadow; at a density of 2.0 this becomes 40px
            // inside the draw lambda.
            val shadowOffset = 20.dp

            // The 120dp top padding leaves a gap between the icon block above and the card.
            Surface(modifier = Modifier.padding(start = 21.dp, top = 120.dp, end = 21.dp, bottom = 0.dp)
                .drawWithContent {
                    // The clip rect grows left, right and bottom by this offset but not upward.
                    // The elevation shadow therefore shows on the sides and bottom, and the flat
                    // top edge, which has zero corner radius, stays without a shadow.
                    val shadowOffsetPx = with(density) { shadowOffset.toPx() }
                    // Example: a 300x200px card with a 40px offset clips from (-40, 0) to (340,
                    // 240).
                    val newWidth = this@drawWithContent.size.width + shadowOffsetPx
                    val newHeight = this@drawWithContent.size.height + shadowOffsetPx

                    val originalSize = drawContext.size
                    // save and restore are paired so the clip only affects this content and does
                    // not carry over to later drawing.
                    drawContext.canvas.save()
                    drawContext.transform.clipRect(
                        left = -shadowOffsetPx,                         //decrease clip left value for apply shadow
                        top = 0f,                                       //avoid top offset
                        right = newWidth,                               //expand it to have an area for our shadow
                        bottom = newHeight,                             //expand it to have an area for our shadow
                        clipOp = ClipOp.Intersect                       //makes new Clip rect intersect with current clip rect.
                    )
                    // Draws the Surface, including its elevation shadow, inside the widened clip.
                    drawContent()
                    drawContext.canvas.restore()
                    drawContext.size = originalSize
                },
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp),
                color = Color.White,
                elevation = 1.dp
            ) {
                Column(
                    modifier = Modifier.padding(bottom = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Color and headline use the same SUCCESS, PENDING, else order as the icon, so
                    // the icon, tint and text always agree for a given status.
                    TransactionStatusMessageView(
                        transferMoneyResponse = transferMoneyResponse,
                        paymentType = paymentType,
                        neftMessage = neftMessage,
                        colorCode = colorResource(
                            if (transferMoneyResponse.status == PaymentStatusType.SUCCESS.type) {
                                R.color.payment_success
                            } else if (transferMoneyResponse.status == PaymentStatusType.PENDING.type) {
                                R.color.payment_pending
                            }else {
                                R.color.payment_failure
                            }
                        ),
                        statusMessage = stringResource(
                         if(transferMoneyResponse.status == PaymentStatusType.SUCCESS.type){
                             R.string.payment_success
                        }else if(transferMoneyResponse.status == PaymentStatusType.PENDING.type){
                             R.string.payment_pending
                         }else{
                             R.string.payment_failure
                         }
                        ),
                    )
                }
            }
        }
        // Sits outside the scroll area, so this 70dp bar keeps its place. Bottom arrangement
        // pushes the button to its lower edge.
        Column(
            Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            StoreCommonFullButton(modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
                buttonText = stringResource(if(transferMoneyResponse.status == PaymentStatusType.FAILED.type)R.string.retry_btn_string else R.string.back_to_home),
                isButtonEnabled = true,
                onContinueClicked = {

                    if(transferMoneyResponse.status == PaymentStatusType.FAILED.type){
                        // Retry leaves navigation to the caller. The other branch casts the
                        // context to DashboardActivity, so any other host throws
                        // ClassCastException when the button is tapped.
                        onBackPressed()
                    }else{
                        (context as DashboardActivity).popBackToServices()
                    }
                }
            )}
        }
}

/**
 * Lays out, top to bottom: the colored headline, the amount for successful bank transfers, the
 * response message, a label-and-id row, and a sub-message for successful bank transfers. Unlike
 * the caller, it compares status case-insensitively.
 */
@Composable
fun TransactionStatusMessageView(
    transferMoneyResponse: TransferMoneyResponse,
    paymentType: String?,
    neftMessage: String?,
    colorCode: Color,
    statusMessage: String
) {
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                Text(
                    text = statusMessage,
                    color = colorCode,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )

            // Both conditions must hold: the status equals SUCCESS ignoring case, and paymentType
            // equals the bank-transfer type. The amount is inserted into the rupee_symbol_format
            // string resource.
            if(transferMoneyResponse.status.equals(PaymentStatusType.SUCCESS.type, ignoreCase = true)
                && paymentType!=null && paymentType == TransferMoneyPaymentType.MONEY_TRANSFER_TO_BANK.type) {
                Text(
                    text = stringResource(id = R.string.rupee_symbol_format, transferMoneyResponse.amount),
                    modifier = Modifier.padding(top= 10.dp),
                    color = colorResource(
                        R.color.color_navy_blue
                    ),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }

            // A null message becomes an empty string, so the Text and its 10dp padding are still
            // laid out.
            Text(
                text = transferMoneyResponse.message ?: "",
                modifier = Modifier.padding(top= 10.dp),
                color = colorResource(
                    R.color.category_title
                ),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
            Row(modifier = Modifier.padding(top = 15.dp), horizontalArrangement = Arrangement.Start) {
                // The bank-transfer type gets the reference-id label and the wallet-transfer type
                // gets the transaction-id label.
                Text(
                    text = stringResource(if(paymentType == TransferMoneyPaymentType.MONEY_TRANSFER_TO_BANK.type) R.string.ref_id_label else if(paymentType == TransferMoneyPaymentType.MONEY_TRANSFER_TO_WALLET.type) R.string.transaction_id_label else R.string.payment_failure ),
                    color = colorResource(
                        R.color.store_light_gray_text
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
                // A null transactionNumber renders as empty, leaving only the label in the row.
                Text(
                    text = transferMoneyResponse.transactionNumber ?: "",
                    modifier = Modifier.padding(start = 5.dp),
                    color = colorResource(
                        R.color.category_title
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }

            // The sub-message only appears for a successful status, checked case-insensitively.
            if(transferMoneyResponse.status.equals(PaymentStatusType.SUCCESS.type, ignoreCase = true)){

                // Only bank transfers show a sub-message, so wallet transfers never show
                // neftMessage.
                if(paymentType!=null && paymentType == TransferMoneyPaymentType.MONEY_TRANSFER_TO_BANK.type){
                    // A neftMessage passed in by the caller overrides the response's subMessage.
                    // With neftMessage null and subMessage "x", "x" is shown; if both are null, no
                    // Text is emitted.
                    val subMessage = if(neftMessage!=null) neftMessage else transferMoneyResponse.subMessage
                   subMessage?.let {
                       Text(
                           text = it,
                           modifier = Modifier
                               .padding(top = 15.dp),
                           color = colorResource(R.color.store_light_gray_text),
                           fontSize = 11.sp,
                           fontWeight = FontWeight.Normal,
                           fontFamily = fonts,
                           textAlign = TextAlign.Center
                       )
                   }
                }
            }
        }
    }

/**
 * Entry point for the status screen. It draws PaymentStatusView with the same arguments and
 * registers a back handler whose branches match the bottom button's choice.
 */
@Composable
fun TransferMoneyStatusScreen(
    transferMoneyResponse: TransferMoneyResponse,
    paymentType: String?,
    neftMessage: String?,
    onBackPressed: () -> Unit
) {
    PaymentStatusView(transferMoneyResponse, paymentType, neftMessage, onBackPressed)
    val context = LocalContext.current
    // Registered with enabled = false, so this block does not take system back presses while that
    // flag stays false.
    BackHandler(enabled = false) {
        // Same split as the bottom button: FAILED goes through onBackPressed, and every other
        // status casts the context to DashboardActivity.
        if(transferMoneyResponse.status == PaymentStatusType.FAILED.type){
            onBackPressed()
        }else{
            (context as DashboardActivity).popBackToServices()
        }
    }

}
