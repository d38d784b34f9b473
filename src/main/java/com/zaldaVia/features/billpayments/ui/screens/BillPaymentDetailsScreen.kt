/*
 * Renders the bill payment details screen and drives its wallet bottom sheets from one remembered
 * BillPaymentDetailState. rememberBillPaymentModel builds that state, and the screen reads its
 * one-shot flags, showOrderSummaryBottomSheet and show2FABottomSheet, through LaunchedEffects.
 * Each effect clears its flag and opens a sheet inside the single ModalBottomSheetLayout through
 * openSheet and closeSheet. A load-money result can come back through the SavedStateHandle as
 * JSON; on success it raises the 2FA flag. Lifecycle observers forward pause events and register
 * the state's other observers. The layout below shows the toolbar, balance header, service list,
 * footer notes and a Pay Now button.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The sheet helpers and the remembered state are shared by every effect and click in this
 * function, so sheet changes go through openSheet and closeSheet, and requests go through the
 * state's flags.
 */
@ExperimentalMaterialApi
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BillPaymentDetailsScreen(
    fetchBillResponse: FetchBillResponse?,
    fetchBillViewModel: FetchBillViewModel = koinViewModel(),
    walletViewModel: WalletDOFViewModel = koinViewModel(),
    rechargeType: String,
    serviceProvider: ServiceProvider,
    amount: Double,
    onBackPressed: () -> Unit,
    name: String,
    number: String,
    staticFieldInfo: FieldInfo?,
    savedStateHandle: SavedStateHandle? = null
) {
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val owner = LocalLifecycleOwner.current
    val appPreferences = get<AppPreferences>()

    val analyticsHelper = get<AnalyticsHelper>()
    val screenLockAuthUtil: ScreenLockAuthUtil = get()
    val localContext = LocalContext.current
    // Holds the content that WalletBottomSheetContent draws in the single sheet; Dummy stands for
    // "no sheet" and is restored after each close.
    var currentSheet by remember {
        mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy)
    }
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Name of the enclosing method, used as log tag
    val tag = object {}.javaClass.enclosingMethod?.name
    // Sets the content before the suspend show() call, so the sheet animates in already showing
    // the requested sheet; show() needs a coroutine, so this runs in the remembered scope.
    val openSheet: (WalletBottomSheet) -> Unit = {
        coroutineScope.launch {
            currentSheet = it
            Log.d(tag, it.javaClass.simpleName)
            modalBottomSheetState.show()
        }
    }

    // Hides first and resets to Dummy only after hide() returns, so the content is not swapped out
    // while the sheet is still animating away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
            currentSheet = WalletBottomSheet.Dummy
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // This check runs on every recomposition: while the sheet's current value is Hidden, the
    // keyboard is asked to hide.
    if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
        keyboardController?.hide()
    }

    // The state is rebuilt only when the view models, owner or context change; see
    // rememberBillPaymentModel for what that means for the other arguments.
    val billPaymentDetailState = rememberBillPaymentModel(
        appUtils,
        appPreferences,
        retrofitUtils,
        walletViewModel,
        fetchBillViewModel,
        owner,
        fetchBillResponse,
        rechargeType,
        serviceProvider,
        staticFieldInfo,
        localContext,
        amount,
        onBackPressed
    )
    // The load-money flow hands its result back as a JSON string under "load_money_response". Gson
    // returns null for a null string, so the effect below does nothing until a result arrives.
    if (savedStateHandle != null) {
        val result by savedStateHandle.getLiveData<String>("load_money_response").observeAsState()
        val loadMoneyResponse = Gson().fromJson(result, LoadMoneyResponse::class.java)
        // Keyed on the parsed object, so each new result runs this once. A "success" status,
        // matched case-insensitively, raises show2FABottomSheet, which the effect further down
        // turns into the 2FA sheet. Any other non-empty status shows a failure popup. A null or
        // empty status only closes the sheet. The key is removed in every case, so the same result
        // is not handled again; the LiveData then yields null and the effect stops.
        LaunchedEffect(loadMoneyResponse) {
            loadMoneyResponse?.let {
                val status = it.status
                closeSheet()
                if (status.isNullOrEmpty().not()) {
                    if (status.equals("success", true)) {
                        billPaymentDetailState.show2FABottomSheet.value = true
                    } else {
                        // The context must be a DashboardActivity here, because the cast throws
                        // for any other host.
                        DialogUtils.showBottomPopUp(
                            localContext as DashboardActivity,
                            localContext.getString(R.string.load_money_failed)
                        )
                    }
                }
                savedStateHandle.remove<String>("load_money_response")
            }
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Only ON_PAUSE is acted on, by calling processPauseEvent; other events are ignored. The
    // observer is removed when this effect is disposed, including when the lifecycle instance
    // changes.
    DisposableEffect(key1 = lifecycle) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        billPaymentDetailState.processPauseEvent()
                    }
                    else -> {}
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // One-shot flag: the flag is reset to false at once, so the next true value (for example from
    // the header click) changes the key and runs this again. If debitInfoResponse is still null,
    // no sheet opens, but the request is still consumed.
    LaunchedEffect(key1 = billPaymentDetailState.showOrderSummaryBottomSheet.value) {
        if (billPaymentDetailState.showOrderSummaryBottomSheet.value) {
            billPaymentDetailState.showOrderSummaryBottomSheet.value = false
            billPaymentDetailState.debitInfoResponse.value?.let {
                // The add-money action captures amountText as it stands at the moment the sheet
                // opens, together with the debit info that fills the summary.
                openSheet(WalletBottomSheet.RBPSummaryBottomSheet(it, BillPaymentDebitAddMoneyAction(
                    it, billPaymentDetailState, billPaymentDetailState.amountText.value, localContext, appUtils, analyticsHelper
                )))
            }
        }
    }

    // Same one-shot pattern as the summary sheet. The 2FA sheet shows the current invalid-MPIN
    // message and switches to the MPIN failed-to-set-up view only when isMPinLimitReached is true;
    // otherwise it passes null. The confirm action gets closeSheet so it can dismiss the sheet
    // itself.
    LaunchedEffect(key1 = billPaymentDetailState.show2FABottomSheet.value) {
        if (billPaymentDetailState.show2FABottomSheet.value) {
            billPaymentDetailState.show2FABottomSheet.value = false
            openSheet(
                WalletBottomSheet.TwoFABottomSheet(
                    billPaymentDetailState.invalidMPInErrorMessage.value,
                    if (billPaymentDetailState.isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                    BillPaymentPinConfirmAction(billPaymentDetailState, closeSheet)
                )
            )
        }
    }

    // Always enabled, so system back never falls through to the default handling. It always goes
    // to onBackPressed.
    // The screen's observers (debit info, payment, MPIN errors) and the wallet balance on resume.
    DisposableEffect(lifecycle) {
        // BillPaymentDisposableEffect returns a function that is applied to this
        // DisposableEffectScope, and its result is the dispose handle for this effect.
        BillPaymentDisposableEffect(billPaymentDetailState, owner, localContext, lifecycle, walletViewModel, screenLockAuthUtil)(this)
    }

    BackHandler(true) {
        onBackPressed()
    }

    ModalBottomSheetLayout(sheetContent = {
        WalletBottomSheetContent(currentSheet, closeSheet)
    }, sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            // Underscores in the recharge type become spaces for the title, for example
            // "MOBILE_POSTPAID" becomes "MOBILE POSTPAID".
            BillPaymentToolbar(
                rechargeType.replace("_", " "),
                true
            ) {
                onBackPressed()
            }
            // The balance is passed through getLowerRoundOffAmount, and falls back to 0.0 while no
            // wallet balance has loaded. A header click raises the order-summary flag, which opens
            // the summary sheet through the effect above.
            BillPaymentsHeader(
                DueSummaryCommonBinding.getLowerRoundOffAmount(billPaymentDetailState.walletBalance.value?.walletBalance
                    ?: 0.toDouble())
            ) {
                billPaymentDetailState.showOrderSummaryBottomSheet.value = true
            }
            // weight(1f) lets the list take the height left over, so the footer and button stay
            // pinned at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = billPaymentDetailState.lazyListState
            ) {
                // BillPaymentServiceItems returns a builder that is applied to this LazyListScope
                // to add the list items.
                BillPaymentServiceItems(
                    fetchBillResponse, serviceProvider, rechargeType, number, name, billPaymentDetailState, localContext
                )(this)
            }
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                FooterNoteView(billPaymentDetailState)
                Divider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .height(1.2.dp))

                // The button is enabled only while there is no amount error and the state allows
                // it; either condition alone disables it.
                val actualButtonEnableState =
                    !billPaymentDetailState.amountError.value && billPaymentDetailState.enableButton.value

                // Tapping calls BillPaymentCallDebitInfoAction. The loader is never shown from
                // this screen.
                PayNowButton(
                    onContinueButtonClicked = BillPaymentCallDebitInfoAction(billPaymentDetailState),
                    isEnabled = actualButtonEnableState,
                    showButtonLoader = false
                )

            }
        }

    }
}

/**
 * The no-DOF note appears only after the wallet balance has loaded and its applicationStage is
 * anything other than "onboarded". The provider terms line is always shown, including while the
 * balance is null.
 */
@Composable
private fun FooterNoteView(billPaymentDetailState: BillPaymentDetailState) {
    billPaymentDetailState.walletBalance.value?.run {
        if(this.dof.applicationStage != "onboarded"){
            Text(
                text = stringResource(id = R.string.txt_no_dof_bill),
                modifier = Modifier
                    .padding(start = 18.dp, end = 15.dp, top = 15.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    Text(
        text = stringResource(id = R.string.service_provider_tnc),
        modifier = Modifier
            .padding(start = 22.dp, end = 22.dp, top = 10.dp, bottom = 10.dp)
            .fillMaxWidth(),
        color = colorResource(id = R.color.black_sub_heading_color),
        fontSize = 8.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}

@Composable
fun PayNowButton(
    onContinueButtonClicked: () -> Unit,
    isEnabled: Boolean,
    showButtonLoader: Boolean = false
) {
    // The click handler checks isEnabled as well as the Button's enabled flag, so the callback
    // runs only while the caller reports it enabled.
    Button(
        onClick = {
            if (isEnabled) {
                onContinueButtonClicked()
            }
        },
        modifier = Modifier
            .padding(start = 17.dp, end = 14.dp)
            .height(52.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp)),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta),
            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
        )
    ) {
        // When the loader is requested, it replaces the label, so no text is shown while it is
        // visible.
        if (showButtonLoader) {
            LoadingIndicator(
                LoadingIndicatorTypes.Bouncing,
                10.dp,
                color = colorResource(id = R.color.black)
            )
        } else {
            Text(
                text = stringResource(id = R.string.pay_now),
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Draws a card holding the provider image and the triplet. The first value is shown as a bold
 * title only when it is non-empty, the second is always shown as the subtitle, and the third is a
 * type code. Below that come one row per additional-info field that has a value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BillDetailInfoView(
    providerImage: String,
    fetchBillResponse: FetchBillResponse?,
    screenState: BillPaymentDetailState,
    context: Context,
    triplet: Triple<String, String, String>
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Card(
        shape = RoundedCornerShape(10.dp), modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 14.dp, bottom = 20.dp), elevation = 8.dp,
        backgroundColor = colorResource(id = R.color.white)
    ) {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, top = 23.dp)
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RaltevoImage(
                        Modifier
                            .height(40.dp)
                            .width(40.dp),
                        providerImage,
                        "",
                        ContentScale.Inside,
                        R.drawable.ic_default_raltevo,
                        R.drawable.ic_default_raltevo
                    )
                    Column(
                        verticalArrangement = Arrangement.Center,
                        modifier = Modifier.padding(start = 12.dp)
                    ) {
                        if (triplet.first.isNotEmpty())
                            Text(
                                text = triplet.first,
                                style = androidx.compose.ui.text.TextStyle(
                                    color = colorResource(id = R.color.black_heading_color),
                                    fontSize = 14.sp,
                                    fontFamily = nunito700
                                )
                            )
                        Text(
                            text = triplet.second,
                            style = androidx.compose.ui.text.TextStyle(
                                color = colorResource(id = R.color.black_sub_heading_color),
                                fontSize = 12.sp,
                                fontFamily = nunito600
                            )
                        )
                    }
                }
                // The amount chip appears only for the exact, case-sensitive type codes "MOBILE"
                // and "DATACARD".
                if (triplet.third == "MOBILE" || triplet.third == "DATACARD") {
                    Card(
                        shape = RoundedCornerShape(15.dp),
                        modifier = Modifier.padding(end = 20.dp),
                        border = BorderStroke(1.dp, colorResource(id = R.color.black_sub_heading_color)),
                        backgroundColor = colorResource(id = R.color.user_bg_color),
                    ) {
                        Text(text = stringResource(id = R.string.amount))
                    }
                }
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, top = 20.dp, end = 21.dp, bottom = 20.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, colorResource(id = R.color.graph_background_color))
            ) {
            }
            // A null response or null additionalInfo adds no rows, and fields whose value is null
            // or empty are skipped.
            fetchBillResponse?.additionalInfo?.forEach {
                val value = it.value
                if (value.isNullOrEmpty().not())
                    Column {
                        BillDetailInfoList(it)
                    }
            }
        }
    }
}

/**
 * Draws the label at the top-start and the value at the top-end of the same Box, so long texts can
 * overlap. A null fieldInfo, or a null name or value, shows as an empty string.
 */
@Composable
fun BillDetailInfoList(fieldInfo: FieldInfo?) {
    val label = fieldInfo?.fieldName ?: ""
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 0.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = label,
            modifier = Modifier.align(Alignment.TopStart),
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        )
        val value = fieldInfo?.value ?: ""
        Text(
            text = value,
            modifier = Modifier.align(Alignment.TopEnd),
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        )
    }
}

/**
 * Only the view models, owner and context are remember keys. Every other argument is captured
 * once, when the state is created. For example, if amount goes from 100.0 to 200.0 while the keys
 * stay the same, the state keeps 100.0 until a key changes.
 */
@Composable
private fun rememberBillPaymentModel(
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    walletDOFViewModel: WalletDOFViewModel,
    fetchBillViewModel: FetchBillViewModel,
    owner: LifecycleOwner,
    fetchBillResponse: FetchBillResponse?,
    rechargeType: String,
    serviceProvider: ServiceProvider,
    fieldInfo: FieldInfo?,
    localContext: Context,
    amount: Double,
    onBackPressed: () -> Unit
) =
    remember(walletDOFViewModel, fetchBillViewModel, owner, localContext) {
        BillPaymentDetailState(
            walletDOFViewModel,
            fetchBillViewModel,
            localContext,
            appUtils,
            appPreferences,
            retrofitUtils,
            fetchBillResponse,
            serviceProvider,
            rechargeType,
            amount,
            fieldInfo,
            onBackPressed
        )
    }
