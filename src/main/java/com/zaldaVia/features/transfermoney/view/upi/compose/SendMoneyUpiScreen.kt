/*
 * Runs the Compose screen that sends money to a UPI ID, or requests it. Its QR-detail and
 * card-list states are built first and passed into a Koin view model. LaunchedEffects keyed on the
 * view model's LiveData and flow values hand each new error, MPIN error, polling, request-money
 * and add-money result to a remembered SendAndRequestMoneyUpiScreenState. One modal bottom sheet
 * is driven by the currentSheet and sheetState pair through the openSheet and closeSheet lambdas.
 * The layout is a scrollable column with a header, payment details and saved cards, and below it a
 * bottom button chosen from the launch source.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.TokenizedCard
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.SendAndRequestMoneyUpiScreenState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Fetches the view model with koinViewModel() and no parameters. When the ViewModel store already
 * holds an instance of this class, that instance comes back, so the button reads the same
 * isContinueButtonEnabled as the screen.
 */
@Composable
private fun AddMoneyRequestButtonView(scope : ColumnScope){

    val viewModel: SendRequestAndSavedCardsViewModel = koinViewModel()

    // Passes false to requestMoney here, while the clear callback and the two-factor confirmation
    // path both pass true.
    StoreCommonFullButton(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .imePadding(),
        buttonText = stringResource(R.string.request_money),
        isButtonEnabled = viewModel.isContinueButtonEnabled.value,
        onContinueClicked = {
            viewModel.requestMoney(false)
        }
    )
    // align(Alignment.Horizontal) exists only inside ColumnScope, so the caller's scope is passed
    // in and the modifier is built inside scope.run.
    Image(
        painter = painterResource(id = R.drawable.ic_powered_by_upi),
        contentDescription = null,
        modifier = scope.run {
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    vertical = 8.dp
                )
        })
}

/**
 * Draws one CardView per card. Every card shares the single selection and the single CVV held in
 * state. When isEnabled is false, cards are drawn at half alpha and taps on them are ignored.
 */
@Composable
fun SavedCardsListView(
    list: List<TokenizedCard>,
    isEnabled: Boolean,
    walletBalance: String,
    state: MutableState<CardListState>
) {
    list.forEach { card ->
        Box(modifier = Modifier.alpha(if (isEnabled) 1f else 0.5f)) {
            // Only the wallet card shows the balance suffix, so a title "Wallet" with
            // walletBalance " (250)" is shown as "Wallet (250)". Selection still compares against
            // the unmodified card, so the added text never breaks equality.
            val modCardData = if (card.isWallet()) card.copy(title = card.title + walletBalance) else card
            // There is one CVV for the whole list, and it goes to every card. onCvvChange keeps
            // only the first three characters, so typing "1234" stores "123".
            CardView(
                cardInfo = modCardData,
                cvv = state.value.cvv,
                isSelected = state.value.selectedCard == card,
                isScanAndPayView = true,
                paddingValues = PaddingValues(start = 19.dp, top = 15.dp, end = 28.dp, bottom = 15.dp),
                onCvvChange = remember(state) {
                    { cvv ->
                        state.value = state.value.copy(cvv = cvv.take(3))
                    }
                },
                onSelected = remember(isEnabled, card, state) {
                    {
                        // Tapping the card that is already selected does nothing, so a CVV typed
                        // for it is kept. Switching to another card clears the CVV, because the
                        // old value belonged to the previous card.
                        if (isEnabled && state.value.selectedCard != card) {
                            // Writes a copied CardListState because Compose only recomposes
                            // readers when a new value is assigned to the MutableState.
                            state.value = state.value.copy(
                                selectedCard = card,
                                cvv = ""
                            )
                        }
                    }
                }
            )
        }
    }
}

@Composable
fun SendMoneyUpiScreen(
    upiData: UpiData,
    savedStateHandle: SavedStateHandle?,
    previousSaveStateHandle: SavedStateHandle?,
    onBackPressed: () -> Unit
) {

    // System back goes to the same callback as the header's back arrow.
    BackHandler(onBack = onBackPressed)

    val context = LocalContext.current
    // Both states are remembered here and passed as construction parameters to the view model.
    // Later code reads qrViewModel.qrDetailState and qrViewModel.cardListState.
    val qrDetailState = rememberQRDetailsState(upiData)
    var cardListInfoState = rememberCardListState()
    // The parameters lambda only matters when the view model is first created. Later
    // recompositions get back the stored instance.
    val qrViewModel: SendRequestAndSavedCardsViewModel = koinViewModel(
        parameters = {
            parametersOf(
                qrDetailState,
                upiData,
                context.getString(R.string.text_invalid_upi_id),
                cardListInfoState
            )
        }
    )

    // Holds the handler methods that every effect below delegates to.
    val uiStateHolder = remember {
        SendAndRequestMoneyUpiScreenState()
    }

    val loadMoneyViewModel: TransferMoneyTilesViewModel = koinViewModel()
    // Stays null until the LiveData emits. It supplies the wallet balance and the high-risk flag
    // used further down.
    val loadMoneyResponse = loadMoneyViewModel.getBalanceResponse.observeAsState().value
    val coroutineScope = rememberCoroutineScope()
    val sheetState=rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val currentSheet = remember {
        mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy)
    }

    // Sets the layout before showing the sheet, so the sheet opens with the right content.
    val openSheet: (WalletBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            currentSheet.value = sheet
            sheetState.show()
        }
    }

    // Hides first and resets to Dummy only after the hide suspends to completion, so the content
    // does not turn empty while the sheet animates away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            currentSheet.value = WalletBottomSheet.Dummy
        }
    }

    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()

    // Re-runs for each new observed error value. A bottom-popup event carrying the invalid-UPI-ID
    // message is skipped by comparing it with the same string resource given to the view model.
    // Every other value, null included, goes to handleErrorEvent, which also gets a callback that
    // clears the error.
    LaunchedEffect(qrViewModel.errorEvent.observeAsState().value) {
        if ((qrViewModel.errorEvent.value is ErrorEvent.ShowBottomDialogPopUp
            && (qrViewModel.errorEvent.value
                    as ErrorEvent.ShowBottomDialogPopUp).message == context.getString(R.string.text_invalid_upi_id)).not()
        ) {
            uiStateHolder.handleErrorEvent(
                qrViewModel.errorEvent.value as ErrorEvent?,
                (context as AppCompatActivity),
                appUtils,
                retrofitUtils
            ) {
                qrViewModel.clearError()
            }
        }
    }

    // When the MPIN flow succeeds, the error is cleared, the sheet is closed and the payment is
    // started again with the MPIN entered.
    LaunchedEffect(qrViewModel.mPinError.collectAsStateWithLifecycle(initialValue = null).value){
        // The trailing lambda receives the MPIN entered in the sheet that handleMPinError opens
        // through openSheet.
        uiStateHolder.handleMPinError(
            openSheet = openSheet,
            value = qrViewModel.mPinError.value,
            clearMPinError = { qrViewModel.clearMPinError() },
        ) {
            // Clearing before resubmitting resets the flow value. A later error equal to the old
            // one then changes the effect key again and is handled again.
            qrViewModel.clearMPinError()
            SubmitMPinAction(qrViewModel, closeSheet, context)(it)
        }
    }

    // Starts at null, so handlePollingResponse is also called once with null before the first real
    // emission.
    val pollingResponse = qrViewModel.pollingResponse.collectAsStateWithLifecycle(initialValue = null)
    LaunchedEffect(pollingResponse.value) {
        ( context as? AppCompatActivity)?.let { activity ->
            uiStateHolder.handlePollingResponse(
                activity = activity,
                value = pollingResponse.value
            )
        }
    }

    val upiPayPollingResponse = qrViewModel.upiPayPollingResponse.collectAsStateWithLifecycle(initialValue = null)

    LaunchedEffect (upiPayPollingResponse.value) {
        // Only non-null responses are handled. A missing launchType is passed on as an empty
        // string.
        upiPayPollingResponse.value?.let { UpiPayTransactionStatusResponse->
            ( context as? AppCompatActivity)?.let { activity ->
                uiStateHolder.handlingPollingResponse(activity,
                    UpiPayTransactionStatusResponse,
                    upiData.launchType ?: "",)
            }
        }

    }

    // Any non-null navigateBack value puts the invalid-UPI-ID message under "key_message" in the
    // previous entry's handle before popping. That lets the previous screen read the message.
    LaunchedEffect(qrViewModel.navigateBack.collectAsStateWithLifecycle().value) {
        if (qrViewModel.navigateBack.value != null) {
            previousSaveStateHandle?.set("key_message", context.getString(R.string.text_invalid_upi_id))
            onBackPressed()
        }
    }

    // Collected with collectAsState, not collectAsStateWithLifecycle, so it keeps collecting while
    // the screen is stopped.
    val requestMoneyResponse = qrViewModel.requestMoneyResult.collectAsState(initial = null)
    LaunchedEffect(requestMoneyResponse.value) {
        // The request-money result is handled only when the host is a DashboardActivity. Under any
        // other host the effect does nothing.
        val dashBoardActivity = (context as? DashboardActivity)
        dashBoardActivity?.let {
            uiStateHolder.handleRequestMoneyFlow(
                activity = dashBoardActivity,
                value = requestMoneyResponse.value,
                launchFrom = upiData.launchFrom,
                clearRequestMoney = { qrViewModel.requestMoney(true) }
            )
        }

    }

    // Registered before the add-money effect because handleAddMoneyResult receives it to start the
    // gateway activity. When a result arrives, the callback reads the view model's addMoneyResult
    // and qrDetailState as they are at that moment.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        uiStateHolder.handlePaymentGatewayCallBack(
            result = result,
            context = context,
            addMoneyResult = qrViewModel.addMoneyResult.value,
            qrDetailViewState = qrViewModel.qrDetailState.value
        )
    }

    // Re-runs whenever addMoneyResult changes. It passes along the amount and card selection
    // current at that time, plus ShowPaymentErrorAction for popup errors.
    LaunchedEffect(qrViewModel.addMoneyResult.collectAsState().value) {
        uiStateHolder.handleAddMoneyResult(
            apiResult =qrViewModel.addMoneyResult.value,
            context = context,
            amountText = qrViewModel.qrDetailState.value.amountText,
            cardListState = qrViewModel.cardListState.value,
            launcher = launcher,
            showPopupError = ShowPaymentErrorAction(qrViewModel, context)
        )
    }

    // The load-money screen sends back its outcome as a JSON string under "load_money_response" in
    // this entry's saved state.
    savedStateHandle?.let {
        val loadMoneyResponse =
            savedStateHandle.getLiveData<String>("load_money_response").observeAsState().value
        // Gson's fromJson returns null for a null string, so response stays null and the effect
        // below does nothing until a value arrives.
        val response = Gson().fromJson(loadMoneyResponse, LoadMoneyResponse::class.java)
        // Keyed on the parsed response, so each distinct result is handled once.
        LaunchedEffect(key1 = response) {
            response?.let {
                // The key is removed before anything is handled, so the same result is not parsed
                // and acted on again later.
                savedStateHandle.remove<String>("load_money_response")
                // A null or empty status is ignored. A status of "success" in any case opens the
                // two-factor sheet, whose confirmation calls requestMoney(true) and closes the
                // sheet. Any other status shows the load-failed popup.
                if (response.status.isNullOrEmpty().not()) {
                    if ("success".equals(response.status, ignoreCase = true)) {
                        uiStateHolder.openTwoFASheet(openSheet){
                            qrViewModel.requestMoney(true)
                            closeSheet()
                        }
                    } else {
                        DialogUtils.showBottomPopUp(
                            context as DashboardActivity,
                            context.getString(R.string.load_money_failed)
                        )
                    }

                }
            }
        }
    }
    // Only the top two corners are rounded, so the sheet meets the bottom edge flat.
    val sheetShape = RoundedCornerShape(16.dp,16.dp,0.dp,0.dp)
     ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(
                currentLayout = currentSheet.value,
                onClose = closeSheet
            )
        },
        sheetState = sheetState,
        sheetShape = sheetShape,

        ) {

        // The weighted scroll column takes the height left over, which keeps the button and logo
        // pinned below it.
        Column(modifier = Modifier.fillMaxSize()) {
             Column(
                 modifier = Modifier
                     .weight(1f)
                     .verticalScroll(rememberScrollState())
             ) {
                 var isHigHRisk = remember { mutableStateOf(false) }
                 val view = LocalView.current
                 // Tracks whether the soft keyboard is shown for the current view
                 DisposableEffect(view) {
                     // Runs on every global layout pass and reads IME visibility from the root
                     // window insets. When no insets are available, the result is false.
                     val listener = ViewTreeObserver.OnGlobalLayoutListener {
                         isHigHRisk.value = ViewCompat.getRootWindowInsets(view)
                             ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                     }
                     view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                     // The listener is removed when the view changes or the screen leaves
                     // composition, so it never outlives this screen.
                     onDispose {
                         view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                     }
                 }
                 // The header is hidden while the keyboard is up, which frees vertical space.
                 if (!isHigHRisk.value) {
                     StoreCommonHeader(
                         title = stringResource(id = R.string.send_money_to_any_upi_id),
                         onBackPressed = onBackPressed
                     )
                 }

                 // The add-money tile is left out when the screen was opened from add money, and
                 // while the keyboard is visible.
                 if (upiData.launchFrom != "key_add_money" && !isHigHRisk.value) {
                     CommonAddMoneyTile()
                 }


                 // Remembered without a key, so it is computed once from the first upiData.
                 val isScanAndPayScreen = remember {
                     upiData.launchType?.contains(AppNav.ScanAndPayScreen.route) == true
                 }
                 // For the send-to-UPI route, a spacer stands in for the details until VPA
                 // validation succeeds.
                 if(upiData.launchType == AppNav.SendToUpiScreen.route && qrViewModel.validateVpaSuccess.value.not()){
                     Spacer(modifier = Modifier.weight(1f))
                 }
                 else {

                     // The convenience fee is collected only on the scan-and-pay screen. Elsewhere
                     // null is passed.
                     QRDetailsView(
                         state = qrViewModel.qrDetailState,
                         convenienceFee = isScanAndPayScreen.takeIf { it }?.let {
                             qrViewModel.convenienceFee.collectAsState(
                                 initial = ""
                             )
                         },
                     )

                     if (isHigHRisk.value.not()) {
                         Text(
                             text = stringResource(
                                 id = if (isScanAndPayScreen
                                 ) R.string.send_via_wallet_balance_or_credit_card else R.string.send_via_wallet_balance
                             ),
                             modifier = Modifier.padding(start = 32.dp),
                             color = colorSubheading,
                             fontFamily = nunito600,
                             fontSize = 11.sp
                         )

                     }
                 }
                 // Saved cards are listed only on scan-and-pay. While the result is loading, and
                 // for any result that is not Finished, nothing is drawn.
                 if(isScanAndPayScreen){
                     when (val result = qrViewModel.tokenizedCards.collectAsState(
                         initial = ApiResult.Loading
                     ).value) {
                         is ApiResult.Finished -> {
                             // A Finished result with a null value gives an empty card list.
                             val cardList = result.value?.cards ?: listOf()
                             // Cards are enabled only while the entered amount is valid.
                             val isAmountValid = qrViewModel.isAmountValid.value
                             val addMoneyData = loadMoneyResponse is ApiResult.Finished
                             var addMoney = ""
                             if (addMoneyData) {
                                 val loadMoneyResponse = loadMoneyResponse as ApiResult.Finished
                                 // The high-risk flag is written to appUtils on every composition
                                 // that sees a finished balance response.
                                 appUtils.setHighRiskUser(
                                     highRiskUser = loadMoneyResponse.value?.isHighRiskUser == true
                                 )
                                 // Builds the wallet suffix from the lower-rounded balance, such
                                 // as " (250)". When the response value is null, the suffix stays
                                 // empty.
                                 loadMoneyResponse.value?.let{ response ->
                                     addMoney = " (${
                                         DueSummaryCommonBinding.getLowerRoundOffAmount(
                                             response.walletBalance
                                         )
                                     })"
                                 }
                             }
                             // The three arguments are the card list, the enabled flag from
                             // isAmountValid, and the wallet suffix. The last one is the view
                             // model's cardListState, which is shared by selection, the CVV and
                             // the button text below.
                             SavedCardsListView(
                                 cardList, isAmountValid, addMoney, qrViewModel.cardListState
                             )

                         }

                         else -> {}
                     }
                 }
             }
             // When opened from add money, only the request-money button is shown and the
             // balance-driven button is skipped.
             if(upiData.launchFrom == "key_add_money"){
                 AddMoneyRequestButtonView(this)
             }
             else {
                 (loadMoneyResponse as? ApiResult.Finished)?.let {
                     // Also written here because this branch runs whether or not the scan-and-pay
                     // card list is composed.
                     appUtils.setHighRiskUser(
                         highRiskUser = it.value?.isHighRiskUser == true
                     )

                     (it.value?.walletBalance)?.let { walletBalance ->
                         val walletBalanceDouble = walletBalance.toDouble()

                         // UPI_REQUEST_MONEY always gets the request label. If no card is
                         // selected, that counts as the wallet. A non-wallet card, or a negative
                         // getAddMoneyAmount for the balance, gives Continue. A wallet or no
                         // selection with a zero or positive amount gives the add-money label.
                         val buttonTextId = when {
                             upiData.paymentSource == "UPI_REQUEST_MONEY" -> R.string.request_money
                             (qrViewModel.cardListState.value.selectedCard?.isWallet()
                                 ?: true).not() || qrViewModel.getAddMoneyAmount(
                                 walletBalanceDouble,
                             ) < 0 -> R.string.btn_continue
                             else -> R.string.add_money_androi_continue
                         }

                         // The click handler comes from ConfirmPaymentAction, built with the
                         // parsed balance, the sheet callbacks and the state holder.
                         StoreCommonFullButton(
                             modifier = Modifier
                                 .padding(horizontal = 16.dp)
                                 .imePadding(),
                             buttonText = stringResource(id = buttonTextId),
                             isButtonEnabled = qrViewModel.isContinueButtonEnabled.value,
                             onContinueClicked = ConfirmPaymentAction(qrViewModel, walletBalanceDouble, upiData, uiStateHolder, openSheet, context, closeSheet)
                         )
                     }
                     // The UPI logo shows whenever the balance response is Finished. The button
                     // above also needs a non-null walletBalance.
                     Image(
                         painter = painterResource(id = R.drawable.ic_powered_by_upi),
                         contentDescription = null,
                         modifier = Modifier
                             .align(Alignment.CenterHorizontally)
                             .padding(vertical = 8.dp),
                     )
                 }
             }
        }
    }
}

/**
 * Builds the initial QR detail state once from upiData, turning a null amount or message into an
 * empty string. Because remember has no key, later changes to upiData are not picked up.
 */
@Composable
private fun rememberQRDetailsState(upiData: UpiData, ): MutableState<QRDetailViewState> =
    remember {
        mutableStateOf(
            QRDetailViewState(
                upiData.payeeAddress,
                upiData.payeeName,
                upiData.isAmountEditable,
                upiData.isNoteEditable,
                upiData.transactionAmount ?: "",
                upiData.message ?: ""
            )
        )
    }
