/*
 * Shows the outcome of a bill payment or recharge and what the user can do next.
 * BillPaymentStatusScreen builds a remembered BillPaymentStatusScreenState. When entered from the
 * general wallet with a transaction id, it asks the view model for the transaction details while a
 * shimmer is shown; otherwise it hands the state to PaymentStatusView. Every view reads the shared
 * transactionStatus held in that state and compares its status text with the PaymentStatusType
 * values. That comparison picks the icon, the colours, the button label and where back and Done
 * lead. A successful result also triggers an analytics event and loads the bottom tiles, and a
 * recharge-code operator gets a redeem card.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentStatusScreenState
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.kyc.view.BottomTilesView
import com.zaldaVia.features.kyc.view.CommonCoinAndBalanceTile
import com.zaldaVia.features.kyc.view.UserBalanceAndTilesViewModel
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.components.common.HtmlText
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DateUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import kotlin.jvm.internal.Ref
import com.zaldaVia.common.ComposeUtils

/**
 * Entry composable for the status screen. A non-null transactionStatus argument is written into
 * the state on every recomposition, so it always overrides whatever the state held before.
 * rechargeType only drives analytics, and transactionId is used only for the general-wallet fetch.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BillPaymentStatusScreen(
    transactionStatus: TransactionStatus? = null,
    billPaymentViewModel: BillPaymentViewModel = getViewModel(),
    rechargeType: String?,
    transactionId: String?,
    isFromGeneralWallet: Boolean = false,
    onBackPressed: () -> Unit,
) {
    // Both helpers come from the Koin graph and are handed to the state holder, not used directly
    // here.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The state is remembered against context, view model and lifecycle owner only, so it survives
    // recompositions and is rebuilt only when one of those three changes.
    val billPaymentDetailModel = rememberBillPaymentDetailModel(
        context,
        appUtils,
        billPaymentViewModel,
        retrofitUtils,
        lifecycleOwner
    )

    val analytics: AnalyticsWrapper = get()

    // hide keyboard if showing
    val keyboardController = LocalSoftwareKeyboardController.current
    // This runs on every recomposition, not just the first, so the keyboard is hidden again
    // whenever this screen recomposes.
    keyboardController?.hide()

    // The success event is only sent when the status is SUCCESS and a recharge type is known.
    // Keyed on rechargeType, it fires once per type while the condition holds. If the status
    // leaves SUCCESS and comes back, the effect re-enters composition and fires again. A missing
    // amount is reported as 0.0.
    if (billPaymentDetailModel.isSuccess() && !rechargeType.isNullOrEmpty()) {
        LaunchedEffect(rechargeType) {
            RechargeUtils.handleRechargePaymentEvent(
                analytics,
                rechargeType,
                billPaymentDetailModel.transactionStatus.value?.rechargeAmount ?: 0.0
            )
        }
    }

    // As the Done button: general-wallet flows keep the default back, which is what onBackPressed does.
    BackHandler(!isFromGeneralWallet) {
        // A failed payment goes to the caller's back action. Anything else pops the dashboard back
        // to services, which needs the host context to be a DashboardActivity or the cast throws.
        if (billPaymentDetailModel.transactionStatus.value?.transactionStatus == PaymentStatusType.FAILED.type) {
            onBackPressed()
        } else {
            (context as DashboardActivity).popBackToServices()
        }
    }

    // Keyed on isFromGeneralWallet, so the fetch runs on first composition and again only if that
    // flag changes. The shimmer flag is raised before the request, so the loading view appears
    // straight away. Without a transaction id, or outside the general wallet, nothing is fetched
    // and the flag is left as the state has it.
    LaunchedEffect(isFromGeneralWallet) {
        if (transactionId != null && isFromGeneralWallet) {
            billPaymentDetailModel.showShimmer.value = true
            billPaymentViewModel.getTransactionDetails(transactionId)
        }
    }

    transactionStatus?.let {
        billPaymentDetailModel.transactionStatus.value = transactionStatus
    }

    // The shimmer fully replaces the content but still honours onBackPressed, so the user can
    // leave while the details load.
    if (billPaymentDetailModel.showShimmer.value) {
        StatusScreenShimmer(
            shimmerScreenTitle = stringResource(R.string.payment_status),
            brush = shimmerConfigure(),
            onBackPressed = onBackPressed,
        )
    } else {
        PaymentStatusView(billPaymentDetailModel, isFromGeneralWallet, onBackPressed)
    }
}

/**
 * Shows one label and value pair on a single row, with null shown as empty text. SpaceBetween pins
 * the label to the left edge and the value to the right.
 */
@Composable
fun ListItem(name: String?, value: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = name ?: "",
            color = colorResource(R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )
        Text(
            text = value ?: "",
            color = colorResource(R.color.category_title),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Lays out a toolbar, a scrollable middle that takes the remaining height, and a fixed bottom area
 * with the footer and the button. The BBPS biller flag turns on the toolbar's Bharat option and is
 * treated as false when the status is missing.
 */
@Composable
fun PaymentStatusView(
    screenState: BillPaymentStatusScreenState,
    isFromGeneralWallet: Boolean?,
    onBackPressed: () -> Unit,
) {
    val scroll = rememberScrollState()
    val density = LocalDensity.current
    val context = LocalContext.current
    val title = stringResource(R.string.payment_status).uppercase()
    val isBillPayment = screenState.transactionStatus.value?.isBbpsBiller ?: false
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        BillPaymentToolbar(
            title = title,
            enableBharat = isBillPayment,
            enableComplaint = false,
        ) { onBackPressed.invoke() }
        // weight(1f) gives this scrolling column all the height the toolbar and bottom area leave
        // free, which keeps the bottom button pinned instead of scrolling away.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(weight = 1f, fill = true)
                .verticalScroll(state = scroll)
                .background(color = colorResource(R.color.white)),
        ) {
            // The initial value is read once. General-wallet entries start expanded and never get
            // the toggle (see below), so their details are always shown. Other entries start
            // collapsed.
            val showTransactionDetails = remember {
                mutableStateOf(isFromGeneralWallet == true)
            }
            // Children of this Box are stacked in order, so the card declared last paints over the
            // circle, the cut-out image and the icon wherever they overlap.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Surface(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(135.dp),
                        shape = CircleShape,
                        color = Color.White,
                    ) {}
                }
                Image(
                    painter = painterResource(R.drawable.bill_payment_subtract_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            top = 45.dp,
                            end = 15.dp,
                            bottom = 1.dp
                        ),
                    contentScale = ContentScale.FillWidth
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val status = screenState.transactionStatus.value?.transactionStatus
                    Image(
                        painter =
                        painterResource(
                            when {
                                // SUCCESS and PENDING get their own icons. Every other value,
                                // including a missing status, falls back to the failure icon.
                                status == PaymentStatusType.SUCCESS.type -> R.drawable.ic_payment_success
                                status == PaymentStatusType.PENDING.type -> R.drawable.ic_payment_pending
                                else -> R.drawable.ic_payment_fail
                            }
                        ),
                        contentDescription = null
                    )
                }
                val padding = 20.dp
                // The card is pushed 110dp down so it sits below the status icon drawn above it.
                Surface(
                    modifier = Modifier
                        .padding(start = 21.dp, top = 110.dp, end = 21.dp)
                        .drawWithContent {
                            // let the shadow spread sideways and downwards, but not above the card
                            val extraPadding = with(density) { padding.toPx() }
                            // With padding at 20dp and a density of 2, extraPadding is 40px. The
                            // clip then runs from -40 to width+40 across and from 0 to height+40
                            // down, so only the part of the shadow above the card's top edge is
                            // cut.
                            clipRect(
                                left = -extraPadding,
                                top = 0f,
                                right = size.width + extraPadding,
                                bottom = size.height + extraPadding
                            ) {
                                this@drawWithContent.drawContent()
                            }
                        },
                    shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp),
                    color = Color.White,
                    elevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier.padding(top = 2.dp, bottom = 0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The message colour follows the same three-way split as the icon:
                        // success, pending, and everything else shown as failure.
                        TransactionStatusMessageView(
                            if (screenState.transactionStatus.value?.transactionStatus == PaymentStatusType.SUCCESS.type) colorResource(
                                R.color.payment_success
                            ) else if (screenState.transactionStatus.value?.transactionStatus == PaymentStatusType.PENDING.type) colorResource(
                                R.color.payment_pending
                            )
                            else colorResource(R.color.payment_failure),
                            screenState = screenState,
                        )
                        // The redeem card needs all three: a successful status, the recharge-code
                        // operator, and a non-empty pin.
                        if (screenState.isSuccess() && screenState.isGPRCOperator() && !screenState.transactionStatus.value?.gprcPin.isNullOrEmpty()) {
                            RedeemNowView(screenState = screenState)
                        }
                        // The toggle link appears only outside the general wallet, and each tap
                        // flips the remembered flag that drives the details below.
                        if (isFromGeneralWallet != true) {
                            Text(
                                text = if (showTransactionDetails.value) stringResource(R.string.hide_transaction_details) else stringResource(
                                    R.string.view_transaction_details
                                ),
                                modifier = Modifier
                                    .clickable {
                                        showTransactionDetails.value = !showTransactionDetails.value
                                    }
                                    .padding(bottom = 16.dp),
                                color = Color(0xFF5B86F2),
                                fontSize = 12.sp,
                                fontFamily = nunito600,
                                textDecoration = TextDecoration.Underline
                            )
                        }
                        // The details content is built by TransactionDetailsContent from the state
                        // and is run inside this AnimatedVisibility scope, so it fades in and out
                        // with the flag.
                        AnimatedVisibility(visible = showTransactionDetails.value) {
                            TransactionDetailsContent(screenState)(this)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))

            // The balance tile is shown for every status and gets the user balance that came back
            // with the transaction, which may be null.
            CommonCoinAndBalanceTile(screenState.transactionStatus.value?.userBalance, false)

            // Tiles are loaded only after a success, so the tiles view model is created only on
            // that path.
            if (screenState.transactionStatus.value?.transactionStatus == PaymentStatusType.SUCCESS.type) {
                val context = LocalContext.current
                val isObserved = remember { false }
                // The observer is remembered, so the same instance is passed to observe on each
                // recomposition. LiveData ignores a repeat registration of the same observer with
                // the same owner.
                val observer = remember { ComposeUtils.createObserver(context, Ref.BooleanRef().apply { element = isObserved }) }
                val model: BaseViewModel = getViewModel<UserBalanceAndTilesViewModel>(parameters = PaymentUpiParameters)
                model.noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)

                // The view model is cast back to UserBalanceAndTilesViewModel to reach userTiles.
                // Until the flow emits, the collected value is ApiResult.Loading.
                val service = (
                        model as UserBalanceAndTilesViewModel).userTiles.collectAsState(
                            initial = ApiResult.Loading
                ).value

                when (service) {
                    is ApiResult.Finished<*> -> {
                        // Only the first service entry is used. A null response or an empty list
                        // yields null and shows nothing, and null tiles become an empty list.
                        val data = (service.value as ServicesResponse?)?.services?.getOrNull(0)
                        data?.let {
                            BottomTilesView(
                                data.displayText,
                                data.tiles ?: emptyList()
                            )
                        }
                    }
                    // Loading and any other result, such as an error, leave the tile area blank.
                    ApiResult.Loading -> {}
                    else -> {}
                }
            }
        }
        // This column sits outside the scroll area, so the footer and the button stay on screen
        // however long the content is.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // The HTML footer is drawn only when the status carries non-empty footer text.
            if(!screenState.transactionStatus.value?.footerText.isNullOrEmpty()){
                HtmlText(
                    html = screenState.transactionStatus.value?.footerText ?: "",
                    modifier = Modifier.padding(
                        horizontal = 15.dp,
                        vertical = 8.dp
                    )
                )
            }

            // BottomBarView
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(color = colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Top,
            ) {
                // A failed payment labels the button for verifying the payment; every other status
                // gets the Done label.
                StoreCommonFullButton(
                    modifier = Modifier.padding(
                        horizontal = 15.dp,
                        vertical = 9.dp
                    ),
                    buttonText = stringResource(
                        if (screenState.transactionStatus.value?.transactionStatus == PaymentStatusType.FAILED.type) R.string.cb_verify_bill_payment_status_screen else
                            R.string.done_bill_payment_status_screen
                    ),
                    isButtonEnabled = true
                ) {
                    // The order of these checks matters. A failure always goes back, even from the
                    // general wallet. A general-wallet success also goes back. Only the remaining
                    // cases pop the dashboard to services, which needs a DashboardActivity host.
                    // This mirrors the BackHandler, which is disabled for the general wallet.
                    if (screenState.transactionStatus.value?.transactionStatus == PaymentStatusType.FAILED.type) {
                        onBackPressed.invoke()
                    } else if (isFromGeneralWallet == true) {
                        onBackPressed.invoke()
                    } else {
                        (context as DashboardActivity).popBackToServices()
                    }
                }
            }
        }
    }
}

/**
 * Card shown after a successful recharge-code purchase. It states the code and amount and offers
 * redeem and copy actions, both built from the same screen state.
 */
@Composable
fun RedeemNowView(
    screenState: BillPaymentStatusScreenState,
) {
    val context = LocalContext.current
    // The amount is formatted through the rupee format string, with a missing recharge amount
    // shown as 0.0.
    val value = stringResource(
        R.string.rupee_symbol_format,
        StringUtils.getFormattedDoubleValue(
            screenState.transactionStatus.value?.rechargeAmount ?: 0.0
        )
    )
    // name of the enclosing function, used as a tag
    val tag = object {}.javaClass.enclosingMethod?.name
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 19.dp, end = 19.dp, bottom = 17.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.recently_paid_bg)),
            verticalArrangement = Arrangement.Top,
        ) {
            // The sentence is assembled in three parts, so only the code itself gets the blue
            // underlined span and the spaces on either side.
            Text(
                text = buildAnnotatedString {
                    append("Your recharge code is ")
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.order_status_blue),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(" " + (screenState.transactionStatus.value?.gprcPin ?: null) + " ")
                    }
                    append(" for $value, it has also been sent to your registered Mobile and Email.")
                },
                modifier = Modifier.padding(start = 19.dp, top = 13.dp, end = 19.dp),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, top = 20.dp, end = 19.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.redeem_now),
                    modifier = Modifier.clickable {
                        // RedeemNowAction returns a function that is invoked at once. A null tag,
                        // when no enclosing method is found, is passed on as an empty string.
                        RedeemNowAction(screenState, context, tag ?: "")()
                    },
                    color = colorResource(R.color.selected_filter_text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(R.string.copy_code),
                    modifier = Modifier
                        .clickable {
                            // A fresh copy action is built from the context and state on each tap,
                            // then invoked at once.
                            CopyRechargeCodeAction(context, screenState)()
                        },
                    color = colorResource(R.color.selected_filter_text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * The parameter named colorResource colours only the message text. The later colorResource(...)
 * call still resolves to the resource function, because a Color value has no invoke operator to
 * match that call.
 */
@Composable
fun TransactionStatusMessageView(colorResource: Color, screenState: BillPaymentStatusScreenState) {
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = screenState.transactionStatus.value?.message ?: "",
            color = colorResource,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        // The number and operator line is skipped for the recharge-code operator. The operator
        // name comes from rechargeOperator first and billServiceProvider second. With no customer
        // number and operator "X", the text is " X", with a leading space.
        if (!screenState.isGPRCOperator()) {
            Text(
                text = "${screenState.transactionStatus.value?.customerNumber ?: ""} " +
                        "${
                            (screenState.transactionStatus.value?.rechargeOperator
                                ?: screenState.transactionStatus.value?.billServiceProvider) ?: ""
                        }",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                color = colorResource(R.color.category_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }

        // A value containing a colon is parsed with the time pattern, otherwise with the date-only
        // pattern. If the conversion returns an empty string, the raw value is shown unchanged.
        screenState.transactionStatus.value?.transactionDate?.let {
            val date = DateUtils.convertDateFormat(
                it, if (it.contains(":")) "yyyy-MM-dd HH:mm:ss.SSS" else "yyyy-MM-dd",
                "dd MMM yyyy ,hh:mm:ss aa"
            )
            Text(
                text = date.ifEmpty { it },
                modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 18.dp),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )
        }
    }

}

/**
 * Builds the screen state once per context, view model and lifecycle owner. appUtils and
 * retrofitUtils are not keys, so new instances of them alone do not rebuild the state.
 */
@Composable
fun rememberBillPaymentDetailModel(
    context: Context,
    appUtils: AppUtils,
    billPaymentViewModel: BillPaymentViewModel,
    retrofitUtils: RetrofitUtils,
    lifecycleOwner: LifecycleOwner,
) = remember(context, billPaymentViewModel, lifecycleOwner) {
    BillPaymentStatusScreenState(
        context,
        appUtils,
        billPaymentViewModel,
        retrofitUtils,
        lifecycleOwner,
    )
}

/**
 * Maps a missing status to an empty string before comparing it with the SUCCESS type, so the
 * comparison never receives null.
 */
@Composable
private fun BillPaymentStatusScreenState.isSuccess(): Boolean =
    (transactionStatus.value?.transactionStatus ?: "") == PaymentStatusType.SUCCESS.type

/**
 * Matches the fixed operator name against rechargeOperator first and checks billServiceProvider
 * only when the first field does not match, so either field alone is enough.
 */
@Composable
private fun BillPaymentStatusScreenState.isGPRCOperator(): Boolean {
    return if (transactionStatus.value?.rechargeOperator == "Google Play Recharge Code") true else transactionStatus.value?.billServiceProvider == "Google Play Recharge Code"
}
