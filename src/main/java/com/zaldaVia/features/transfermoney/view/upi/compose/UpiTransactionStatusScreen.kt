/*
 * Shows the outcome of a UPI payment from a polling response. UpiTransactionStatusScreen sets up
 * system back handling, closes itself after one second in the intent flow, and calls
 * PaymentStatusView only when a response is present. PaymentStatusView turns the status into an
 * icon, a colour and a label, where any status other than success or pending counts as a failure.
 * It also shows a card whose details can be expanded, a balance tile and, on success, service
 * tiles from a view model. The bottom button and system back use the same flags to pick between
 * onBackPressed and DashboardActivity.popBackToServices.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.billpayments.ui.screens.BillPaymentToolbar
import com.zaldaVia.features.kyc.view.BottomTilesView
import com.zaldaVia.features.kyc.view.CommonCoinAndBalanceTile
import com.zaldaVia.features.kyc.view.UserBalanceAndTilesViewModel
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiTextStatusResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.copyToClipboard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

/*
 * Payment status view with three states:
 * 1. Payment Success
 * 2. Payment Pending
 * 3. Payment Fail
*/

@Composable
private fun PaymentStatusView(
    response: UpiPayPollingResponse,
    isCreditOnUpi: Boolean,
    isFromAuthorizeRequests: Boolean,
    backPressOnHomeClick: Boolean,
    onBackPressed: () -> Unit,
) {
    // The scroll state belongs to the middle column only, so the toolbar and the bottom button
    // stay fixed while the content scrolls.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val density = LocalDensity.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toolbar's back action calls onBackPressed directly, without the flag and status
        // checks used by the system back handler and the bottom button.
        BillPaymentToolbar(
            stringResource(id = R.string.payment_status).uppercase(),
            false,
            false,
        ) {
            onBackPressed()
        }
        // With weight(1f, true) this column takes all height left between the toolbar and the
        // bottom button column, which keeps the button pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .verticalScroll(scrollState)
                .background(colorResource(id = R.color.white))
        ) {
            // The details start collapsed and are remembered across recompositions; the link text
            // below toggles them and also switches its own label.
            var showTransactionDetails by remember { mutableStateOf(false) }
            /*Payment Status Icon*/
            Box(
                modifier =
                    Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
            ) {
                // The decorative background image is padded 45dp from the top, so the status icon
                // in the next column overlaps its upper edge.
                Image(
                    painterResource(id = R.drawable.bill_payment_subtract_ic),
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 45.dp, end = 15.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The status is compared with the type strings of PaymentStatusType. FAILED
                    // and any unknown value both reach the else branch and show the fail icon.
                    Image(
                        painterResource(
                            id = when (response.status) {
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
                        ), null
                    )
                }

                /*Status Message And Transaction Details Card*/

                // based on how wide your shadow is going to be
                val padding = 20.dp
                // The 120dp top padding places the card below the status icon inside the same Box.
                Surface(
                    modifier = Modifier
                        .padding(start = 21.dp, top = 120.dp, end = 21.dp)
                        .drawWithContent {
                            // The clip rectangle grows by the shadow padding on the left, right
                            // and bottom but starts at 0 on top. With density 2 and a 300x200 px
                            // card, padding is 40 px, so the clip runs from -40 to 340
                            // horizontally and from 0 to 240 vertically. Any shadow above the top
                            // edge is cut off.
                            val paddingPx = with(density) { padding.toPx() }
                            val width = size.width
                            val height = size.height + paddingPx
                            clipRect(
                                top = 0f,
                                bottom = height,
                                // clip only at the top so the side and bottom shadows stay visible
                                left = -paddingPx,
                                right = width + paddingPx,
                                clipOp = ClipOp.Intersect
                            ) {
                                this@drawWithContent.drawContent()
                            }
                        },
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    ),
                    color = Color.White,
                    elevation = 1.dp,
                ) {
                    // The bottom padding drops from 20dp to 8dp when the details are expanded,
                    // because the expanded content adds its own spacing below the link.
                    Column(
                        modifier = Modifier.padding(bottom = if (showTransactionDetails) 8.dp else 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The colour and the label follow the same three-way status mapping as the
                        // icon, so an unknown status gets failure colour and text.
                        TransactionStatusMessageView(
                            response.upiTextStatusResponse,
                            colorResource(
                                id = when (response.status) {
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
                            stringResource(
                                id = when (response.status) {
                                    PaymentStatusType.SUCCESS.type -> {
                                        R.string.payment_success
                                    }
                                    PaymentStatusType.PENDING.type -> {
                                        R.string.payment_pending
                                    }
                                    else -> {
                                        R.string.payment_failure
                                    }
                                }
                            )
                        )

                        Text(
                            stringResource(
                                id = if (showTransactionDetails) R.string.hide_transaction_details
                                else R.string.view_transaction_details
                            ),
                            modifier = Modifier
                                .clickable {
                                    showTransactionDetails = !showTransactionDetails
                                }
                                .padding(
                                    top = 12.dp
                                ),
                            color = Color(0xFF5B86F2),
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            textDecoration = TextDecoration.Underline,
                        )

                        // Showing and hiding the details is animated by AnimatedVisibility, driven
                        // only by showTransactionDetails.
                        AnimatedVisibility(
                            visible = showTransactionDetails
                        ) {
                            // PaymentDetailsAnimatedContent gives back a lambda, which is then
                            // invoked with this AnimatedVisibility scope as its receiver.
                            PaymentDetailsAnimatedContent(response, isCreditOnUpi)(this)
                        }
                    }
                }
            }

            /*User Wallet Balance + Cashback View*/
            CommonCoinAndBalanceTile(response.userBalance, false)
            /*View More Tiles*/
            if (response.status == PaymentStatusType.SUCCESS.type) {
                // The BooleanRef is handed to ComposeUtils.createObserver. Because the observer
                // sits in remember, it is created once, with the ref from the first composition.
                val isInitializedRef = Ref.BooleanRef()
                isInitializedRef.element = remember { false }
                val observer = remember {
                    ComposeUtils.createObserver(
                        context,
                        isInitializedRef
                    )
                }
                // This view model is requested only inside the success branch, so tiles are never
                // loaded for pending or failed payments.
                val tilesViewModel: UserBalanceAndTilesViewModel = koinViewModel(parameters = RecBillUpiParameters)
                tilesViewModel.noNetWorkErrorEvent.observe(
                    LocalLifecycleOwner.current,
                    observer
                )
                // Collection starts from ApiResult.Loading, so nothing is drawn for tiles until a
                // Finished value arrives.
                val tilesResponse by tilesViewModel.userTiles.collectAsState(initial = ApiResult.Loading)
                when (val value = tilesResponse) {
                    is ApiResult.Finished -> {
                        // Only the first service is used. A null value, a null or empty service
                        // list, or a missing first entry all lead to no tiles, and null tiles
                        // become an empty list.
                        val services = (value.value as ServicesResponse?)?.services?.getOrNull(0)
                        if (services != null) {
                            BottomTilesView(services.displayText, services.tiles ?: emptyList())
                        }
                    }
                    ApiResult.Loading -> {}
                }
            }
        }
        /*Button to back navigate*/
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The label says retry only when the status is exactly FAILED and the screen was not
            // opened from authorize requests. An unknown status shows the fail icon but the
            // back-to-home label.
            StoreCommonFullButton(
                Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                stringResource(
                    id = if (response.status == PaymentStatusType.FAILED.type && !isFromAuthorizeRequests) R.string.retry_btn_string
                    else R.string.back_to_home
                ),
                isButtonEnabled = true,
                onContinueClicked = {
                    /*Callback for back press on click*/
                    if (backPressOnHomeClick) {
                        // backPressOnHomeClick is checked first, so in the intent or recent-payee
                        // flows the button always calls onBackPressed. Otherwise a retryable
                        // failure also calls onBackPressed, and every other case casts the context
                        // to DashboardActivity, which throws if the host is a different activity.
                        onBackPressed()
                    } else if (response.status == PaymentStatusType.FAILED.type && !isFromAuthorizeRequests) {
                        // Retry Button Click
                        onBackPressed()
                    } else {
                        (context as DashboardActivity).popBackToServices()
                    }
                }
            )
            /*Powered By UPI Label*/
            PoweredByUPI(Modifier.padding(bottom = 10.dp))
        }
    }
}

/**
 * Draws a centred footer made of the "powered by" text followed by the UPI logo, which is held at
 * 10dp high.
 */
@Composable
fun PoweredByUPI(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(id = R.string.powered_by),
            color = colorResource(id = R.color.color_navy_blue),
            fontSize = 11.sp
        )
        Image(
            painterResource(R.drawable.ic_send_to_upi), null,
            modifier = Modifier
                .padding(start = 10.dp)
                .height(10.dp)
        )
    }
}

@Composable
internal fun TransactionListItem(
    name: String,
    value: String,
    showCopyOption: Boolean = false
) {
    // The context is read during composition so the click lambda below can copy to the clipboard
    // without calling a composable.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 7.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label keeps its natural width, and the weighted row after it takes the rest of the
        // line.
        Text(
            text = name,
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.width(10.dp))
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is right-aligned and cut to one line with an ellipsis, so a long ID
            // shrinks to fit rather than pushing the copy icon off screen.
            Text(
                text = value,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // When there is no copy icon, an empty 20dp Box takes its place, so values in rows with
        // and without the icon line up on the same right edge.
        if (showCopyOption) {
            Image(painterResource(id = R.drawable.ic_copy_to_clip), null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 10.dp)
                    .clickable {
                        // The exact value string is copied, not the text as shown with an
                        // ellipsis.
                        context.copyToClipboard(value)
                    }
            )
        } else {
            Box(modifier = Modifier.size(20.dp))
        }

    }
}

@Composable
private fun TransactionStatusMessageView(
    response: UpiTextStatusResponse?,
    colorCode: Color,
    statusMessage: String
) {
    // Each optional field of the response adds a line only when it is non-null. A null response
    // leaves just the status message and the UPI ID line.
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

        response?.statusText?.let { statusText ->
            Text(
                text = statusText,
                modifier = Modifier
                    .padding(top = 10.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }

        // The literal placeholder "{Rs}" in the title is replaced with the rupee symbol resource.
        // For example, "Paid {Rs}100" is shown with the symbol in front of 100.
        response?.title?.let { title ->
            Text(
                text = title.replace(
                    "{Rs}",
                    stringResource(id = R.string.rupee_symbol)
                ),
                modifier = Modifier
                    .padding(top = 10.dp),
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }

        // If upidText already contains "UPI ID" it is shown as it is. Otherwise it goes into the
        // upi_id_format string. A null response or null upidText gives false here, and an empty
        // string is then formatted.
        val isUpiIDExist = response?.upidText?.contains("UPI ID") == true
        val upiText = if (isUpiIDExist) response?.upidText
            ?: "" else stringResource(
            id = R.string.upi_id_format,
            response?.upidText ?: ""
        )
        // This line is always drawn, even when there is no UPI text.
        Text(
            text = upiText,
            modifier = Modifier.padding(top = 10.dp),
            color = "#B37D7D7D".parseColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

    }
}

/**
 * Entry point that takes a nullable response and flow flags. It wires up back navigation and the
 * intent-flow auto-close before rendering anything.
 */
@Composable
fun UpiTransactionStatusScreen(
    response: UpiPayPollingResponse?,
    isCreditOnUpi: Boolean,
    isIntentFlow: Boolean,
    isRecentPayeeFromSendToUpi: Boolean,
    isFromAuthorizeRequests: Boolean,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // The flags take priority over the status. From authorize requests, system back calls
    // onBackPressed, but the bottom button is not passed that flag and on success goes to
    // popBackToServices instead. With no flag set, only a FAILED status calls onBackPressed, and
    // every other case needs the context to be a DashboardActivity.
    BackHandler {
        if (isIntentFlow || isRecentPayeeFromSendToUpi || isFromAuthorizeRequests) {
            onBackPressed()
        } else if (response?.status == PaymentStatusType.FAILED.type) {
            onBackPressed()
        } else {
            (context as DashboardActivity).popBackToServices()
        }
    }

    // The Unit key makes this effect run once while the screen stays in composition. If the screen
    // leaves before the 1000 ms delay ends, the coroutine is cancelled and onBackPressed is not
    // called.
    LaunchedEffect(Unit) {
        if (!isIntentFlow) return@LaunchedEffect
        delay(1000L)
        // onBackPressed is called on the main dispatcher because it may trigger navigation.
        withContext(Dispatchers.Main) {
            onBackPressed()
        }
    }
    // When the response is null nothing is drawn, but the back handler and the intent-flow
    // auto-close above stay active.
    if (response != null)
        PaymentStatusView(
            response, isCreditOnUpi, isFromAuthorizeRequests,
            isIntentFlow || isRecentPayeeFromSendToUpi,
            onBackPressed
        )
}
