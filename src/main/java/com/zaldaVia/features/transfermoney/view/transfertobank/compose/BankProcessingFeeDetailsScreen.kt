/*
 * Renders the transfer-to-bank confirmation screen. It shows the beneficiary, the amount, the
 * processing fee and the total, and asks for the MPIN in a bottom sheet before calling the
 * transfer. Results come back as TransferMoneyEvent values from TransferToBankViewModel, which are
 * observed from each ON_RESUME until disposal. Those events update the shared Compose state (the
 * fee quote, the sheet trigger flag, the MPIN error message) or navigate to the status screen. A
 * load-money result handed back through SavedStateHandle refreshes the wallet balance and reopens
 * the MPIN sheet.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel
import com.zaldaVia.features.walletpayment.model.TransferMoneyPaymentType
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.model.ProcessingFeesResponse
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferMoneyResponse
import com.zaldaVia.model.TransferToBankResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils.dismissProgress
import com.zaldaVia.utils.DialogUtils.showBottomPopUp
import com.zaldaVia.utils.DialogUtils.showServerErrorPopup
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun BankProcessingFeeDetailsScreen(
    beneficiary: Beneficiary,
    transactionLimitResponse: TransactionLimitResponse,
    amount: Int,
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit
) {
    // Reflection gives the name of the method that encloses this anonymous object. It can be null,
    // so it goes through orEmpty() before being used as the screen-lock listener tag.
    val TAG = object {}.javaClass.enclosingMethod?.name
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val screenLockAuthUtil = get<ScreenLockAuthUtil>()
    val viewModel = get<TransferToBankViewModel>()
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // Fee quote for this amount. It stays null until OnGetFeeSuccess arrives or the view model's
    // cached quote is copied in on resume. While it is null, TransferDetailsView draws nothing,
    // and the MPIN callback still passes the null value to the transfer call.
    val processingFeesResponse = remember { mutableStateOf<ProcessingFeesResponse?>(null) }

    val walletDOFViewModel = get<WalletDOFViewModel>()
    // Null means the balance has not been fetched yet. The resume handler uses this to decide
    // whether to request it.
    val walletBalance = remember { mutableStateOf<Int?>(null) }
    val analyticsHelper = get<AnalyticsHelper>()
    // One-shot trigger for the MPIN sheet. It is raised by the Transfer button, by the MPIN error
    // events and by a successful load-money result. The LaunchedEffect keyed on it lowers it again
    // and opens the sheet.
    val openWalletBottomSheet = remember { mutableStateOf(false) }
    // Passed into the next MPIN sheet that the trigger effect builds, so a failed attempt shows
    // its server message.
    val invalidMPInErrorMessage = remember { mutableStateOf<String?>(null) }
    val isMPinLimitReached = remember { mutableStateOf(false) }
    // Dummy is the placeholder layout used while no real sheet is being shown.
    val bottomSheetType = remember { mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy) }

    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    fun setBottomSheet(walletBottomSheet: WalletBottomSheet) {
        bottomSheetType.value = walletBottomSheet
    }

    fun getBottomSheet(): WalletBottomSheet {
        return bottomSheetType.value
    }

    // The layout is set before show() so the sheet already has the right content as it animates
    // in.
    fun openSheet(sheetType: WalletBottomSheet) {
        coroutineScope.launch {
            setBottomSheet(sheetType)
            sheetState.show()
        }
    }

    // The sheet is hidden first and only then reset to Dummy, so visible content never swaps to
    // the placeholder mid-animation.
    fun closeSheet() {
        coroutineScope.launch {
            sheetState.hide()
            setBottomSheet(WalletBottomSheet.Dummy)
        }
    }

    val keyBoardController = LocalSoftwareKeyboardController.current

    // Hide Keyboard on closing sheet
    if ((sheetState.currentValue == ModalBottomSheetValue.Hidden) && keyBoardController != null) keyBoardController.hide()

    // Handles every view model event. Most branches dismiss the progress dialog. Several branches
    // cast context to DashboardActivity, so this screen must be hosted by that activity, or a
    // ClassCastException is thrown.
    fun onTransferMoneyEvent(event: TransferMoneyEvent) {
        when (event) {
            is TransferMoneyEvent.HideLoading -> {
                dismissProgress()
            }
            is TransferMoneyEvent.APIError -> {
                dismissProgress()
                showServerErrorPopup(context as DashboardActivity)
            }

            is TransferMoneyEvent.ResponseError -> {
                dismissProgress()
                APIErrorUtils.handleError(
                    context as DashboardActivity,
                    event.response,
                    appUtils,
                    retrofitUtils
                )
            }
            is TransferMoneyEvent.ShowBottomDialogPopUp -> {
                dismissProgress()
                showBottomPopUp(context as DashboardActivity, event.message)
            }
            is TransferMoneyEvent.OnGetFeeSuccess -> {
                // Storing the data triggers recomposition, which fills TransferDetailsView.
                processingFeesResponse.value = event.response.data
            }
            is TransferMoneyEvent.InvalidMPin -> {
                // A wrong MPIN reopens the sheet with the error message, so the user can retry.
                dismissProgress()
                invalidMPInErrorMessage.value = event.message
                openWalletBottomSheet.value = true
            }
            is TransferMoneyEvent.MPinMaxLimitReached -> {
                // Same as InvalidMPin, but the flag makes the sheet open in
                // MPIN_FAILED_TO_SET_UP_VIEW.
                dismissProgress()
                invalidMPInErrorMessage.value = event.message
                isMPinLimitReached.value = true
                openWalletBottomSheet.value = true
            }
            is TransferMoneyEvent.OnTransferToBankSuccess -> {
                // Analytics are sent only when a fee quote is held, and they use the quote's
                // amount rather than the screen's amount parameter.
                processingFeesResponse.value?.let {
                    trackTransferStatus(
                        beneficiary.beneficiaryBankName ?: "",
                        it.amount,
                        event.response.data,
                        analyticsHelper
                    )
                }
                // data may be null. In that case every field except the total is null, and the
                // total falls back to 0.0 when no quote is held.
                val response = event.response.data.let { data ->
                    TransferMoneyResponse(
                        processingFeesResponse.value?.totalDeductionAmount ?: 0.0,
                        data?.transactionReferenceNumber,
                        data?.subMessage,
                        data?.message,
                        status = data?.status
                    )
                }

                dismissProgress()

                // An absent neftMessage is passed to the status screen as an empty string.
                AppNav.TransferMoneyStatusScreen.navigate(
                    context as DashboardActivity,
                    response,
                    TransferMoneyPaymentType.MONEY_TRANSFER_TO_BANK.type,
                    transactionLimitResponse.neftMessage ?: ""
                )
            }
            else -> {}
        }
    }


    // A single Observer instance is needed so that removeObserver in onDispose matches the one
    // added with observeForever.
    val eventObserver = Observer<TransferMoneyEvent> { onTransferMoneyEvent(it) }


    // The observer is tied to the lifecycle instead of being added directly, so the event
    // subscription, balance fetch, fee fetch and screen-lock check all run again on every resume.
    DisposableEffect(lifecycle) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // observeForever is not lifecycle-bound. LiveData ignores re-adding the same
                // observer instance, so repeated resumes do not cause double delivery.
                viewModel.event.observeForever(eventObserver)
                if (walletBalance.value == null) {
                    walletDOFViewModel.getWalletBalance()
                }
                // There are three cases. If only the local state is empty, the view model's cached
                // quote is copied in. If the view model has no quote, a new fee request is made
                // for the amount. If both hold a quote, nothing happens.
                if (processingFeesResponse.value == null && viewModel.processingFeesResponse != null) {
                    processingFeesResponse.value = viewModel.processingFeesResponse
                } else if (viewModel.processingFeesResponse == null) {
                    viewModel.getProcessingFee(amount)
                }

                // Screen-lock authentication runs on each resume, not just on first display.
                screenLockAuthUtil.performAuth(
                    context as DashboardActivity, ScreenLockAuthListener(TAG.orEmpty(), context)
                )
            }
        }

        lifecycle.addObserver(lifecycleEventObserver)
        // Both observers must be removed here. The event observer in particular would otherwise
        // outlive the screen, because observeForever never detaches by itself.
        onDispose {
            viewModel.event.removeObserver(eventObserver)
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }


    val walletDOFEvent =
        walletDOFViewModel.event.observeAsState().value
    walletDOFEvent?.let {
        if (it is WalletDOFEvent.UpdateWalletBalance) {
            // The balance response value is converted with toInt() before it is stored.
            walletBalance.value = it.balanceResponse.walletBalance.toInt()
        }
    }

    val errorEvent = walletDOFViewModel.errorEvent.observeAsState().value
    // Keying on the error value means each new error is handled once per distinct value. An equal
    // error value arriving again would not re-run the handler.
    LaunchedEffect(errorEvent) { errorEvent?.let { handleError(it, context, appUtils, retrofitUtils) } }

    if (savedStateHandle != null) {
        // The load-money flow returns its result as a JSON string under this key. Gson returns
        // null for a null string, so loadMoneyResponse is null until a result arrives.
        val loadMoneyResponseString = savedStateHandle.getLiveData<String>("load_money_response").observeAsState().value
        val loadMoneyResponse = Gson().fromJson(loadMoneyResponseString,LoadMoneyResponse::class.java)

        // Any result closes the current sheet. A status of "success", compared case-insensitively,
        // refreshes the balance and re-raises the MPIN trigger. Any other non-empty status shows
        // the failure popup. A null or empty status does neither.
        LaunchedEffect(key1 = loadMoneyResponse){
            loadMoneyResponse?.let {
                closeSheet()
                if(!loadMoneyResponse.status.isNullOrEmpty()) {
                    if (loadMoneyResponse.status.equals("success",ignoreCase = true)){
                        // Load money success case
                        walletDOFViewModel.getWalletBalance()
                        openWalletBottomSheet.value = true
                    } else {
                        // Load money failure case
                        showBottomPopUp(
                            activity = (context as DashboardActivity),
                            message = context.getString(R.string.load_money_failed)
                        )
                    }
                }

                // The key is removed after handling, so the same result is not parsed and acted on
                // again.
                savedStateHandle.remove<String>("load_money_response")

            }
        }
    }

    // The flag is lowered before the sheet opens, so the next true value changes the key again.
    // For example, tapping Transfer runs the effect; a later InvalidMPin sets true again and
    // reopens the sheet with the error.
    LaunchedEffect(key1 = openWalletBottomSheet.value){
        if (openWalletBottomSheet.value) {
            openWalletBottomSheet.value = false
            openSheet(
                WalletBottomSheet.TwoFABottomSheet(
                    errorMessage = invalidMPInErrorMessage.value,
                    walletMpinBottomSheetErrorView = if (isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                    onVerifyMpinClicked = { mPin ->
                        closeSheet()
                        viewModel.transferToBankWithFee(
                            context = context,
                            beneficiary = beneficiary,
                            processingFeesResponse = processingFeesResponse.value,
                            pin = mPin
                        )
                    }
                )
            )
        }
    }


    // The sheet content reads bottomSheetType through getBottomSheet(), so it recomposes whenever
    // openSheet or closeSheet changes the layout.
    ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(currentLayout = getBottomSheet(), onClose = { closeSheet() })
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    ) {

        Column(
            Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // Header
            ScreenHeader(
                title = stringResource(id = R.string.transfer_to_bank),
                modifier = Modifier.padding(0.dp),
                onBackPressed = onBackPressed
            )

            // weight(1f) gives the list all leftover height, which keeps ButtonView pinned below
            // it.
            LazyColumn(modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .weight(1f)) {
                item {
                    // this@Column is passed on as the ColumnScope argument.
                    BeneficiaryInfoView(beneficiary, this@Column)
                }

                item {
                    TransferDetailsView(
                        amount = amount,
                        processingFeesResponse = processingFeesResponse,
                        transactionLimitResponse,
                        this@Column
                    )
                }
            }


            // The button is always enabled. It only raises the trigger, and the transfer itself
            // waits for MPIN verification in the sheet.
            ButtonView(
                modifier = Modifier.padding(15.dp),
                buttonText = stringResource(id = R.string.transfer),
                enabled = true
            ) {
                openWalletBottomSheet.value = true
            }

        }
    }
}

/**
 * Emits a small medium-weight title above a larger bold value, directly into the caller's Column.
 */
@Composable
private fun DetailItem(title: String, value: String){
    Text(
        modifier = Modifier.padding(bottom = 2.dp),
        text = title,
        color = colorResource(id = R.color.black_heading_color),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

    Text(
        modifier = Modifier.padding(bottom = 12.dp),
        text = value,
        color = colorResource(id = R.color.black_heading_color),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Returns before drawing anything while no fee quote is held. It recomposes once the MutableState
 * is filled.
 */
@Composable
fun TransferDetailsView(amount: Int, processingFeesResponse : MutableState<ProcessingFeesResponse?>,transactionLimitResponse: TransactionLimitResponse, columnScope: ColumnScope) {
    val context = LocalContext.current
    val processingFees = processingFeesResponse.value ?: return

    Card(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(id = R.color.border_color)
        ),
        elevation = 2.dp
    ) {

        Column(
            Modifier
                .padding(18.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // The first limit whose param matches is used. Its value is appended to the fee title,
            // so a value of 1.5 gives the title plus " (1.5%)". With no match, the plain title is
            // shown.
            val processLimit = transactionLimitResponse.limits?.filter {
                it.param == "TRANSFER_TO_BANK_PROCESSING_FEE_PERCENT"
            }?.getOrNull(0)
            
            // The Int amount is converted to Double so it goes through the same currency
            // formatting as the fee fields.
            DetailItem(title = stringResource(id = R.string.amount), value = StringUtils.getFormattedAmountWithRupeeSymbol(context,StringUtils.formatCurrencyText(amount.toDouble())))
            DetailItem(title = stringResource(id = R.string.process_fee) + (processLimit?.value?.let { " ($it%)" } ?: ""), value = StringUtils.getFormattedAmountWithRupeeSymbol(context,StringUtils.formatCurrencyText(processingFees.processingFeeAmount)))
            DetailItem(title = stringResource(id = R.string.transfer_total), value = StringUtils.getFormattedAmountWithRupeeSymbol(context,StringUtils.formatCurrencyText(processingFees.totalDeductionAmount)))

            // The server message is shown under the totals, or an empty line when it is absent.
            Text(
                modifier = Modifier.padding(bottom = 8.dp, top = 4.dp),
                text = processingFees.message ?: "",
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )

        }

    }
}

/**
 * Builds a pipe-joined string of status, bank and amount. For example, status "SUCCESS", bank
 * "Bank A" and 500.0 give "SUCCESS|Bank A|500.0".
 */
private fun trackTransferStatus(bankName: String, amount: Double, transferToBankResponse: TransferToBankResponse?, analyticsHelper: AnalyticsHelper) {
    val result = StringBuilder(transferToBankResponse?.status ?: "")
    // An empty bank name drops its segment, giving "SUCCESS|500.0". A null response leaves the
    // status part empty, giving "|Bank A|500.0".
    if (!TextUtils.isEmpty(bankName)) {
        result.append("|")
        result.append(bankName)
    }
    result.append("|")
    result.append(amount)
    // Two entries are sent: the combined string, and the raw status alone, which is empty when
    // there is no response.
    val map: MutableMap<String, String> = HashMap()
    map["transfer status"] = result.toString()
    map["transfer result"] = transferToBankResponse?.status ?: ""
    analyticsHelper.trackTransferToBank(map)
}
