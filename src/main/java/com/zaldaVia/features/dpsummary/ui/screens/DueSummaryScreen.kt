/*
 * Shows the due summary screen in Jetpack Compose: a header bar, a card of amounts due now with a
 * pay button, an optional upcoming dues card and a paged list of credit transactions, all inside a
 * modal bottom sheet layout, with a separate dialog for errors. DueSummaryScreen owns a
 * DueSummaryState built by rememberDueSummaryScreenModel and passes it, with an openSheet
 * callback, to the top card and the list content; the top card uses openSheet to show the amount
 * selection sheet. Payment runs in steps. A load-money result arrives as JSON under
 * "load_money_response" in the SavedStateHandle. A "success" status stores paidAmount and starts
 * WalletMpinActivity, and the returned "key_mpin" with paidAmount goes to
 * dueSummaryViewModel.dueNowPayment. launchPaymentIntent picks between a wallet payment route and
 * an add-money route, and TransactionItem with TransactionAmtWithDate draws one transaction and up
 * to three of its repayment installments.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSpacerView
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.dpsummary.common.DPCommonDialog
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.CreditTransaction
import com.zaldaVia.features.dpsummary.model.DueSummaryTransactionResponse.CreditTransaction.LoanRepaymentSchedule
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.common.DPBottomSheetContent
import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.RaltevoPlusTransactionViewModel
import com.zaldaVia.features.dpsummary.viewmodel.DueSummaryViewModel
import com.zaldaVia.features.onefreedomcard.model.PayNowRequest
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.ui.discovery.showToolTip
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
import com.zaldaVia.features.walletpayment.utils.WalletPaymentType
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.zaldaVia.mobile.R
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Passed to RoundedCornerShape as an Int, so it is a percentage of the card's shorter side rather
 * than a dp value: 10 percent of a card 120dp tall gives 12dp corners.
 */
private const val DUE_SUMMARY_TOP_VIEW_RADIUS = 10
/**
 * Also a percentage corner size, used for the upcoming dues card: 14 percent of a card 60dp tall
 * gives about 8.4dp corners.
 */
private const val UPCOMING_PAYMENT_VIEW_RADIUS = 14
/**
 * Weight of the grey middle divider between two white dividers of weight 1, so that row splits
 * 1:6:1 and the grey line covers 6/8 of the width, from 12.5 to 87.5 percent, which are the
 * centres of the outer installment columns weighted 1:2:1 further down.
 */
private const val DIVIDER_WEIGHT = 6f

/**
 * Draws the brand-coloured top bar with a back arrow and a bold white title; the title defaults to
 * R.string.due_summary, and tapping the arrow calls onBackPress, which is the bar's only action.
 */
@Composable
fun DueSummaryHeader(
    @StringRes resourceId: Int = R.string.due_summary,
    onBackPress: () -> Unit

) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.raltevo_brand_color))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ct_ic_arrow_back_white_24dp),
            contentDescription = null,
            modifier = Modifier.clickable {
                onBackPress()
            }
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(resourceId),
            modifier = Modifier,
            color = colorResource(R.color.white),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunito800
        )
    }
}


/**
 * Resolves helpers from Koin, builds the screen state, wires the MPIN activity launcher, reacts to
 * a load-money result stored in savedStateHandle, and lays out the header and list inside a
 * ModalBottomSheetLayout, drawing the common dialog on top when asked. Both view models default to
 * koinViewModel(), and when savedStateHandle is null no load-money result is read at all.
 */
@Composable
fun DueSummaryScreen(
    dueSummaryViewModel: DueSummaryViewModel = koinViewModel(),
    raltevoPlusTransactionViewModel: RaltevoPlusTransactionViewModel = koinViewModel(),
    savedStateHandle: SavedStateHandle? = null,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current
    // AppUtils and RetrofitUtils are fetched from Koin here only to be handed on to
    // DueSummaryState.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // This call sits directly in the composable body, so it runs on every composition of this
    // function and dismisses whatever progress dialog DialogUtils is showing at that moment.
    DialogUtils.dismissProgress()

    val pagingItems =
        raltevoPlusTransactionViewModel.transactionPaginationData.collectAsLazyPagingItems()
    // Declared before the launcher because the launcher's result callback reads it, yet the state
    // can only be built after the launcher exists, since retryMPin launches through it; it is
    // assigned a few lines below in the same composition.
    var screenState: DueSummaryState? = null
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK
            ) {
                // The MPIN comes back as the "key_mpin" extra; when it is missing nothing is sent.
                val mpin = result.data?.getStringExtra("key_mpin")
                mpin?.let {
                    // The payment uses the paidAmount stored earlier from the load-money response;
                    // toInt drops the fraction, so 1499.75 is sent as 1499.
                    screenState?.paidAmount?.let {
                        dueSummaryViewModel.dueNowPayment(
                            PayNowRequest(it.value.toInt(), mpin)
                        )
                    }
                }

            }
        }
    // Reopens the MPIN screen with a "retry_message" extra through the same launcher, so a retried
    // entry comes back through the callback above and leads to the same dueNowPayment call; it is
    // handed to DueSummaryState.
    val retryMPin = { message: String ->
        val intent = Intent(context, WalletMpinActivity::class.java)
        intent.putExtra("retry_message", message)
        launcher.launch(intent)
    }

    // From here on screenState holds the remembered DueSummaryState, which is why the code below
    // reads its fields without null checks.
    screenState = rememberDueSummaryScreenModel(
        dueSummaryViewModel,
        raltevoPlusTransactionViewModel,
        LocalLifecycleOwner.current,
        context,
        appUtils,
        retrofitUtils,
        retryMPin
    )
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val screenLockAuthUtil: ScreenLockAuthUtil = get()
    // The effect is keyed on the lifecycle, so it is disposed and recreated if the lifecycle
    // changes; DueSummaryEffect receives the same state, the ScreenLockAuthUtil from Koin and the
    // context.
    DisposableEffect(lifecycle, effect = DueSummaryEffect(lifecycle, screenState, screenLockAuthUtil, context))

    // A load-money result reaches this screen as a JSON string stored under "load_money_response";
    // observeAsState makes this composable recompose when that entry changes.
    savedStateHandle?.let {
        val responseString =
            savedStateHandle.getLiveData<String>("load_money_response").observeAsState()
        // Gson returns null for a null string, so createOrder stays null until a response is
        // stored; the string is parsed again on each recomposition here.
        val createOrder = Gson().fromJson(
            responseString.value,
            LoadMoneyResponse::class.java
        )
        // Keyed on the parsed response, so the block runs again when a response that is not equal
        // to the previous key arrives.
        LaunchedEffect(key1 = createOrder, block = {
            if (createOrder != null) {
                val status = createOrder.status
                // A null or empty status skips both branches, but the stored entry is still
                // removed below.
                if (!status.isNullOrEmpty()) {
                    // A "success" status, in any letter case, stores the amount (0.0 when absent)
                    // as paidAmount and opens the MPIN screen, whose result drives the payment in
                    // the launcher callback; the cast means this path needs the composition to be
                    // hosted in an Activity.
                    if (status.equals(
                            "success",
                            ignoreCase = true
                        )
                    ) {
                        screenState.paidAmount.value = createOrder.amount ?: 0.0
                        launcher.launch(
                            Intent(
                                context as Activity,
                                WalletMpinActivity::class.java
                            )
                        )
                    } else {
                        // Every other non-empty status opens the common dialog with the payment
                        // failed icon, title, message and a try again button.
                        screenState.isShowDialog.value = true
                        screenState.commonDialogData.value = CommonDialogData(
                            icon = R.drawable.ic_dof_payment_fail,
                            title = context.getString(R.string.oops),
                            meassage = context.getString(R.string.dof_payment_failed_message),
                            positiveBtnText = context.getString(R.string.try_again_small)
                        )
                    }
                }
                // Removes the stored response from the handle once it has been handled, whichever
                // status it had.
                it.remove<String>("load_money_response")
            }
        })
    }

    val lazyListState = rememberLazyListState()
    // Holds which sheet the bottom sheet shows; it starts as Dummy and openSheet replaces it
    // before showing the sheet.
    val sheetOpened = remember { mutableStateOf<DPSummaryBottomSheet>(DPSummaryBottomSheet.Dummy) }

    val scope = rememberCoroutineScope()
    // Starts hidden; openSheet and closeSheet change it from coroutines in scope because show()
    // and hide() suspend.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The new content is set before show(), which suspends until the sheet is shown.
    val openSheet: (DPSummaryBottomSheet) -> Unit = {
        sheetOpened.value = it
        scope.launch {
            state.show()
        }
    }
    // Hiding leaves the last content in sheetOpened; the next openSheet call replaces it.
    val closeSheet: () -> Unit = {
        scope.launch { state.hide() }
    }
    // Only the two top corners are rounded, for a sheet that rises from the bottom edge.
    val bottomSheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    // The whole screen is the content of the sheet layout, so an open sheet covers the header and
    // the list.
    ModalBottomSheetLayout(
        sheetContent = {
            DPBottomSheetContent(sheetOpened.value, closeSheet)
        },
        modifier = Modifier, sheetState = state, sheetShape = bottomSheetShape,
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            DueSummaryHeader(onBackPress = onBackPress)

            // The list items come from DueSummaryListContent, which receives the paging items, the
            // screen state, openSheet and the context.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = lazyListState,
                content = DueSummaryListContent(raltevoPlusTransactionViewModel, pagingItems, screenState, openSheet, context)
            )
        }
    }
    // The dialog appears only when isShowDialog is true and commonDialogData is set. It closes
    // through the first callback given to DPCommonDialog, which clears isShowDialog; the dismiss
    // handler passed to SimpleDialog and the second DPCommonDialog callback are empty.
    if (screenState.isShowDialog.value) {
        val commonDialogData = screenState.commonDialogData.value
        commonDialogData?.let {
            SimpleDialog(true, {}) {
                DPCommonDialog(
                    it,
                    { screenState.isShowDialog.value = false },
                    {})
            }
        }
    }
}

/**
 * Draws the top card with the amount due now, a pay button and a breakdown of that amount,
 * followed by an upcoming dues card. Every value comes from screenState.curativeTileResponse: a
 * null response shows zero, hides every breakdown row and the upcoming card, and puts a loading
 * indicator in the disabled button.
 */
@Composable
fun DueSummaryTopView(
    modifier: Modifier = Modifier,
    screenState: DueSummaryState,
    openSheet: (DPSummaryBottomSheet) -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Inner white card clipped to percentage corners; the breakdown rows and the trailing
        // spacer sit inside it.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(DUE_SUMMARY_TOP_VIEW_RADIUS))
                .background(Color.White)
                .padding(start = 23.dp, top = 16.dp, end = 12.dp, bottom = 7.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.wrapContentSize()) {
                    Text(
                        text = stringResource(R.string.due_now),
                        color = colorResource(R.color.category_title),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = nunito600
                    )
                    // Amounts are rounded up to whole numbers for display, so 1200.10 is shown as
                    // 1201, and a missing response shows 0.
                    val dueNowAmount = screenState.curativeTileResponse.value?.amount ?: 0.0
                    Text(
                        text = stringResource(R.string.rupee_symbol_format, ceil(dueNowAmount).toInt()),
                        modifier = Modifier.padding(top = 7.dp),
                        color = colorResource(R.color.category_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Top)
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Both totals are rounded up, and the combined one is rounded once after
                    // adding: an amount of 1200.4 with 800.3 upcoming gives dueAmt 1201.0 and
                    // dueWithUpcomingAmt 2001.0, not 1201 + 801 = 2002.
                    val dueAmt = ceil(screenState.curativeTileResponse.value?.amount ?: 0.0)
                    val dueWithUpcomingAmt = ceil(
                        (screenState.curativeTileResponse.value?.amount ?: 0.0) +
                                (screenState.curativeTileResponse.value?.upcomingPaymentAmount ?: 0.0)
                    )

                    // Enabled when either total is above zero, so nothing due now but 500 upcoming
                    // still enables the button; a null response gives 0.0 for both and disables
                    // it.
                    val isBtnActivated = dueAmt > 0.0 || dueWithUpcomingAmt > 0.0

                    // Opens the amount selection sheet with both rounded totals and a
                    // PaymentOptionHandler built from the same state, context, totals and
                    // openSheet.
                    Button(
                        onClick = {
                            openSheet(
                                DPSummaryBottomSheet.AmountSelectionBottomSheet(
                                    PaymentOptionHandler(screenState, context, dueAmt, dueWithUpcomingAmt, openSheet),
                                    dueAmt,
                                    dueWithUpcomingAmt
                                )
                            )
                        },
                        modifier = Modifier.height(30.dp),
                        enabled = isBtnActivated,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.store_cta),
                            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
                        )
                    ) {
                        // A null response means the tile has not loaded yet, so the button shows a
                        // bouncing indicator instead of its label.
                        if (screenState.curativeTileResponse.value == null)
                            LoadingIndicator(
                                type = LoadingIndicatorTypes.Bouncing,
                                dotSize = 8.dp,
                                color = colorResource(R.color.store_cta)

                            )
                        else
                            Text(
                                text = stringResource(R.string.pay_now),
                                modifier = Modifier.wrapContentWidth(),
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = nunito700,
                                textAlign = TextAlign.Center
                            )
                    }
                }
            }

            // Each breakdown row below is drawn only when its amount is above zero; orZero turns a
            // null response or field into zero, which hides the row. Amounts are rounded up in the
            // same way as the due amount.
            if (screenState.curativeTileResponse.value?.subscriptionAmount.orZero() > 0.0) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 5.dp)
                ) {
                    Text(
                        text = stringResource(R.string.dp_subscription_due) + " ",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                    Text(
                        text = stringResource(
                            R.string.rupee_symbol_format,
                            ceil(screenState.curativeTileResponse.value?.subscriptionAmount ?: 0.0).toInt()
                        ),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                }
            }

            // Principal row, shown under the same rule as the subscription row.
            if (screenState.curativeTileResponse.value?.emiAmountOnly.orZero() > 0.0) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 5.dp)
                ) {
                    Text(
                        text = stringResource(R.string.dp_principle_due) + " ",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                    Text(
                        text = stringResource(
                            R.string.rupee_symbol_format,
                            ceil(screenState.curativeTileResponse.value?.emiAmountOnly ?: 0.0).toInt()
                        ),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                }
            }

            // The advance repayment row also has an info icon that shows advanceRepaymentHint as a
            // tooltip.
            if (screenState.curativeTileResponse.value?.advanceRepaymentAmount.orZero() > 0.0) {
                Row(modifier = Modifier.padding(top = 5.dp)) {
                    Text(
                        text = stringResource(R.string.dp_advance_repayment) + " ",
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                    Text(
                        text = stringResource(
                            R.string.rupee_symbol_format,
                            ceil(screenState.curativeTileResponse.value?.advanceRepaymentAmount ?: 0.0).toInt()
                        ),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                    // Set by the AndroidView update block, used as the tooltip anchor
                    var tooltipView: ImageView? = null
                    // The icon is an ImageView hosted in Compose because showToolTip takes the
                    // View as its anchor; the update block sets the image and records the view.
                    AndroidView(factory = { context ->
                        ImageView(context)
                    }, modifier = Modifier
                        .padding(start = 6.dp)
                        .clickable {
                            // Until the update block has run, tooltipView is null and a tap does
                            // nothing; a missing hint shows an empty tooltip.
                            tooltipView?.let {
                                val tip = screenState.curativeTileResponse.value?.advanceRepaymentHint ?: ""
                                showToolTip(context, it, tip)
                            }
                        }, update = {
                        it.setImageResource(R.drawable.ic_dp_tooltip)
                        tooltipView = it
                    })
                }
            }

            // Late payment interest row, shown under the same rule as the rows above.
            if (screenState.curativeTileResponse.value?.latePaymentFeesOnly.orZero() > 0.0) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 5.dp)
                ) {
                    Text(
                        text = stringResource(R.string.dp_interest_on_late_payments) + " ",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                    Text(
                        text = stringResource(
                            R.string.rupee_symbol_format,
                            ceil(screenState.curativeTileResponse.value?.latePaymentFeesOnly ?: 0.0).toInt()
                        ),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito600
                    )
                }
            }

            RaltevoPlusSpacerView(13.dp)
        }

        RaltevoPlusSpacerView(13.dp)

        // The upcoming dues card is drawn only when upcomingPaymentAmount is above zero, with the
        // label at the start and the rounded-up amount at the end; the 3dp spacer after it appears
        // only with it.
        if (screenState.curativeTileResponse.value?.upcomingPaymentAmount.orZero() > 0.0) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(UPCOMING_PAYMENT_VIEW_RADIUS))
                    .background(Color.White)
                    .padding(start = 24.dp, top = 14.dp, end = 19.dp, bottom = 14.dp)
            ) {
                Text(
                    text = stringResource(R.string.upcoming_dues),
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterStart),
                    color = colorResource(R.color.category_title),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = nunito600
                )
                Box(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                        val upcomingDueAmount =
                            screenState.curativeTileResponse.value?.upcomingPaymentAmount ?: 0.0
                        Text(
                            text = stringResource(
                                R.string.rupee_symbol_format,
                                ceil(upcomingDueAmount).toInt()
                            ),
                            color = colorResource(R.color.category_title),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunito700,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            RaltevoPlusSpacerView(3.dp)
        }
    }


}

/**
 * Draws one repayment installment as a centred stack: an icon that setIconThroughType picks from
 * the loan, then the amount, due date and late charge details, then partial paid, refund and
 * waived lines when they apply. With a null loan only the icon is drawn, because every text is
 * guarded by loan?, and String?.equals on null returns false for the waived check.
 */
@Composable
private fun TransactionAmtWithDate(loan: LoanRepaymentSchedule?) {
    val transactionCommon = DueSummaryCommonBinding
    val rightArrowIcon = transactionCommon.setIconThroughType(loan)
    androidx.compose.foundation.Image(
        painter = painterResource(id = rightArrowIcon),
        "",
        alignment = Alignment.Center
    )

    loan?.displayAmount?.let {
        Text(
            text = transactionCommon.getFormattedAmount(it.toDouble()),
            modifier = Modifier.padding(start = 2.dp, top = 6.dp),
            color = colorResource(id = R.color.store_product_title_color),
            fontSize = 10.sp,
            fontFamily = nunito600
        )
    }
    if (loan?.dueDate != null) {
        Text(
            text = transactionCommon.getFormattedDate(loan.dueDate),
            modifier = Modifier
                .padding(start = 2.dp, top = 3.dp),
            color = colorResource(R.color.store_light_gray_text),
            fontSize = 8.sp
        )
    }

    loan?.latePaymentChargesDetails?.let {
        Text(
            text = transactionCommon.getEMIInterest(it),
            modifier = Modifier
                .padding(start = 2.dp, top = 3.dp),
            color = colorResource(R.color.transaction_interest_color),
            fontSize = 8.sp
        )
    }

    // A partial payment is shown only when it is above zero.
    loan?.partialPaid?.let { partialAmount ->
        if (partialAmount > 0) {
            val paidText = transactionCommon.getFormattedAmount(partialAmount.toDouble())
            Text(
                text = stringResource(R.string.partial_paid_text, paidText),
                modifier = Modifier
                    .padding(start = 2.dp, top = 3.dp),
                color = colorResource(R.color.transaction_partial_color),
                fontSize = 8.sp
            )
        }
    }

    // The refund is rounded down before formatting, so 99.9 is formatted as 99.0, while the waived
    // amount below is formatted unrounded.
    loan?.refundAmount?.let {
        if (it > 0) {
            val refundText = transactionCommon.getFormattedAmount(floor(it))
            Text(
                text = stringResource(R.string.refund_text, refundText),
                modifier = Modifier.padding(start = 2.dp, top = 3.dp),
                color = colorResource(R.color.transaction_refund_color),
                fontSize = 8.sp
            )
        }
    }

    // A "Dues Waived" status, in any letter case, shows the plain waived off text even when
    // waivedAmount is also set; otherwise a waivedAmount above zero shows the text with the
    // amount.
    if (loan?.displayStatusV2.equals("Dues Waived", ignoreCase = true)
        || loan?.waivedAmount.orZero() > 0
    ) {
        val text =
            if (loan?.displayStatusV2.equals("Dues Waived", ignoreCase = true))
                stringResource(R.string.waived_off)
            else
                loan?.waivedAmount?.let {
                    stringResource(
                        R.string.waived_off_amount,
                        transactionCommon.getFormattedAmount(it)
                    )
                }.orEmpty()
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 2.dp,
                top = 3.dp
            ),
            color = colorResource(R.color.waived_off_color),
            fontSize = 8.sp
        )
    }
}

/**
 * Draws one credit transaction in the list: title and booking date on the left; order amount,
 * credit used and refund on the right; a repayment schedule strip; and an info line. Each row
 * draws a full 1dp border, then white 2dp strips inset by 1dp paint over its top and bottom edges,
 * leaving only the side lines, so the side lines of consecutive rows meet; rows after the first
 * open with a dashed line instead. isLastIndex adds a rounded bottom frame and 10dp of bottom
 * space.
 */
@Composable
internal fun TransactionItem(
    items: CreditTransaction,
    index: Int,
    isLastIndex: Boolean,
    context: Context
) {
    val transactionBinding = DueSummaryCommonBinding
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = if (isLastIndex) 10.dp else 0.dp)
                .align(Alignment.TopCenter)
                .border(1.dp, color = colorResource(R.color.transaction_divider_color))
        ) {

            // The first row has no dashed separator and no top padding; later rows get both.
            if (index != 0) {
                DrawDashLine(color = colorResource(id = R.color.transaction_divider_color))
            }
            Row(
                modifier = Modifier
                    .padding(top = if (index == 0) 0.dp else 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.Top)
                ) {

                    // Transactions with an orderId get the blue title colour; the rest get the
                    // product title colour.
                    Text(
                        text = transactionBinding.getTransactionTitle(items),
                        modifier = Modifier
                            .padding(start = 2.dp),
                        color = if (items.orderId != null) colorResource(R.color.home_blue) else colorResource(
                            id = R.color.store_product_title_color
                        ),
                        fontSize = 10.sp,
                        fontFamily = nunito600
                    )

                    Text(
                        text = transactionBinding.getLoanTransactionDate(items.loanBookingDate),
                        modifier = Modifier
                            .padding(start = 2.dp, top = 3.dp),
                        color = colorResource(R.color.store_light_gray_text),
                        fontSize = 10.sp
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Top)
                ) {

                    // Order text appears only for a positive orderAmount and refund text only for
                    // a positive refundAmount, while credit used is always shown.
                    items.orderAmount?.takeIf { it > 0.0 }?.let {
                        Text(
                            text = transactionBinding.getOrderText(items),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 3.dp)
                                .wrapContentHeight(),
                            color = colorResource(id = R.color.store_product_title_color),
                            fontSize = 10.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.End
                        )
                    }
                    Text(
                        text = transactionBinding.getTransactionCreditUsed(items),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.store_product_title_color),
                        fontSize = 10.sp,
                        fontFamily = nunito600,
                        textAlign = TextAlign.End
                    )
                    items.refundAmount?.takeIf { it > 0 }?.let {
                        Text(
                            text = transactionBinding.getRefundText(items),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 3.dp)
                                .wrapContentHeight(),
                            color = colorResource(id = R.color.store_product_title_color),
                            fontSize = 10.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
            // The schedule strip is drawn only for a non-empty schedule and shows entries 0, 1 and
            // 2. getOrNull gives null past the end, so a one-entry schedule draws that entry in
            // full and only icons in the other two columns, and entries after the third are not
            // drawn.
            if (!items.loanRepaymentSchedule.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 21.dp, bottom = 10.dp)
                ) {
                    // Grey line between white ends, drawn under the installment columns and
                    // lowered 5dp inside the Box.
                    Row(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.TopCenter)
                    ) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            color = colorResource(id = R.color.white),
                            thickness = 1.dp
                        )
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(DIVIDER_WEIGHT),
                            color = colorResource(id = R.color.transaction_divider_color),
                            thickness = 1.dp
                        )
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            color = colorResource(id = R.color.white),
                            thickness = 1.dp
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.Center)
                    ) {
                        // Weights 1:2:1 give the three columns 25, 50 and 25 percent of the width.
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TransactionAmtWithDate(loan = items.loanRepaymentSchedule?.getOrNull(0))
                        }
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(2f)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TransactionAmtWithDate(loan = items.loanRepaymentSchedule?.getOrNull(1))
                        }
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TransactionAmtWithDate(loan = items.loanRepaymentSchedule?.getOrNull(2))
                        }
                    }
                }
            }

            // The info line is shown only for a non-null, non-empty infoString.
            items.infoString.takeIf { !it.isNullOrEmpty() }?.let { infoString ->
                Text(
                    text = infoString,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 3.dp, end = 18.dp, bottom = 4.dp)
                        .fillMaxWidth(),
                    color = colorResource(R.color.transaction_refund_color),
                    fontSize = 8.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        letterSpacing = 0.5.sp,
                    )
                )
            }
        }

        // White strip covering the top edge of the item border
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .padding(start = 1.dp, end = 1.dp)
                .background(Color.White)
                .align(Alignment.TopCenter)
        ) {}

        // Rounded bottom border for the last item
        if (isLastIndex) {
            // For the last row, a rounded frame 20dp tall sits at the bottom of the Box. The
            // bottom white strip after it is also 20dp tall, but its 10dp bottom padding leaves
            // white only in the upper 10dp. That white covers both the main border's bottom edge,
            // lifted 10dp by the content's bottom padding, and the rounded frame's top edge. Its
            // 1dp side insets keep the side lines, so the rounded lower corners stay visible
            // below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .border(
                        BorderStroke(1.dp, colorResource(R.color.transaction_divider_color)),
                        RoundedCornerShape(10)
                    )
                    .align(Alignment.BottomCenter)
            ) {}
        }

        // White strip covering the bottom edge of the item border
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isLastIndex) 20.dp else 2.dp)
                .padding(start = 1.dp, end = 1.dp, bottom = if (isLastIndex) 10.dp else 0.dp)
                .background(Color.White)
                .align(Alignment.BottomCenter)
        ) {}
    }
}

/**
 * Starts a due payment by one of two routes. With byPassWalletForDofPayment the context must be a
 * DashboardActivity, and it navigates to AppNav.WalletPayment with the unrounded amount as a
 * string, the loan payment transaction type and activateNow. Otherwise it calls
 * AppNav.AddMoney.navigate with "DOF" and the amount rounded up to a whole number, so 1200.2
 * becomes "1201", passing editable. activateNow is used only by the first route and editable only
 * by the second.
 */
fun launchPaymentIntent(
    amount: Double, context: Context,
    byPassWalletForDofPayment: Boolean = false,
    editable: Boolean = false,
    activateNow: Boolean = false
) {
    if (byPassWalletForDofPayment)
        (context as DashboardActivity).navigateTo(
            AppNav.WalletPayment,
            *arrayOf(
                "amount" to amount.toString(),
                "transaction_type" to WalletPaymentType.LoanPayment.type,
                "is_activate_now" to activateNow

            )
        )
    else
        AppNav.AddMoney.navigate(
            context,
            "DOF",
            ceil(amount).toInt().toString(), editable = editable
        )
}


/**
 * The state is remembered against dueSummaryViewModel, lifecycleOwner and context only, and
 * lifecycleOwner serves only as a key. The other arguments, including retryMPin, which is a new
 * lambda on each composition, are taken once when the state is first created and kept until a key
 * changes.
 */
@Composable
fun rememberDueSummaryScreenModel(
    dueSummaryViewModel: DueSummaryViewModel,
    raltevoPlusTransactionViewModel: RaltevoPlusTransactionViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils, retryMPin: (String) -> Unit
) = remember(dueSummaryViewModel, lifecycleOwner, context) {
    DueSummaryState(
        dueSummaryViewModel, raltevoPlusTransactionViewModel, context,
        appUtils, retrofitUtils, retryMPin
    )
}
