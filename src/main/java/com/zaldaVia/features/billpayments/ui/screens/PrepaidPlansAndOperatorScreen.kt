/*
 * Builds the Compose screen where a user picks a prepaid or DTH operator, circle and plan, then
 * pays for it from the wallet. PrepaidPlansAndOperatorScreen holds the screen state and wires
 * BillPaymentViewModel and WalletDOFViewModel events to one modal bottom sheet whose content is
 * chosen by currentBottomSheet. It runs in this order: load providers or plans, choose a plan,
 * show a debit summary, possibly add money, then enter the MPIN and navigate to a status screen.
 * changePlanClicked resets the selection and goBack so the back button first returns to the plan
 * list and only then leaves. getBillPayRequest and onAddMoneyClicked are helpers for building the
 * payment request and starting the add-money flow.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.GetPlansRequest
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.SearchBoxBorderColor
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.isValidImagePath
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import kotlin.math.ceil

/**
 * Shows the chosen plan as a card with its amount, description, talktime and validity. A null plan
 * shows formatted zeros and empty text rather than hiding the card. The underlined "change plan"
 * link calls onBackPressed, so callers pass the same reset logic used for back navigation.
 */
@Composable
internal fun DetailView(plans: RechargePlans?, scope: ColumnScope, onBackPressed: () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    val stroke = BorderStroke(1.dp, colorResource(id = R.color.border_color))
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 19.dp),
        shape = shape,
        border = stroke,
    ) {
        Row(modifier = Modifier.padding(10.dp), horizontalArrangement = Arrangement.Start) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                // Amount and talktime both go through DueSummaryCommonBinding.getFormattedAmount
                // and fall back to 0.0 when the plan or field is null.
                Text(
                    text =
                    DueSummaryCommonBinding.getFormattedAmount(plans?.amount ?: 0.0),
                    modifier = Modifier.padding(top = 8.dp, bottom = 18.dp),
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(id = R.string.desc),
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = plans?.description ?: "",
                    modifier = Modifier.padding(top = 5.dp),
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.talktime),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = DueSummaryCommonBinding.getFormattedAmount(plans?.talktime ?: 0.0),
                        modifier = Modifier.padding(start = 3.dp),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(id = R.string.validity),
                        modifier = Modifier.padding(start = 14.dp, end = 3.dp),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = plans?.validity ?: "",
                        modifier = Modifier.padding(start = 0.dp),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // The click target wraps only the "change plan" text, so tapping the rest of the
                // card does nothing.
                Column(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .clickable {
                            onBackPressed()
                        },
                ) {
                    Text(
                        text = stringResource(id = R.string.change_plan),
                        color = colorResource(id = R.color.follow_these_step_blue),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }
    }
}

/**
 * Draws a horizontal row of category chips. A chip is highlighted only when its text equals
 * selectedPlanCategory, so a null selection leaves every chip unhighlighted. Tapping a chip only
 * reports the category; the caller must update selectedPlanCategory and re-filter the plan list.
 */
@Composable
fun PlanCategoryView(
    selectedPlanCategory: String?,
    planCategoryList: List<String>,
    onCategoryClicked: (String) -> Unit,
) {
    val borderColor = colorResource(id = R.color.black_sub_heading_color)
    // Unselected chips get a 10% alpha tint of the heading colour, and selected chips get a 10%
    // alpha tint of the blue used for their border and text.
    val unselectedColor = colorResource(id = R.color.black_heading_color).copy(alpha = 0.1f)
    val selectedColor = colorResource(id = R.color.follow_these_step_blue)
    val backgroundSelectedColor = selectedColor.copy(alpha = 0.1f)
    LazyRow(
        modifier = Modifier.padding(start = 19.dp, end = 19.dp, bottom = 19.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(planCategoryList) { _, category ->
            val isSelected = category == selectedPlanCategory
            Surface(
                modifier = Modifier.clickable {
                    onCategoryClicked(category)
                },
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, if (isSelected) selectedColor else borderColor),
                color = if (isSelected) backgroundSelectedColor else unselectedColor,
            ) {
                Text(
                    text = category,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (isSelected) selectedColor else borderColor,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Screen entry point. name and number identify the account being recharged. rechargeType selects
 * the flow, with "DTH" treated specially. A non-null recharge pre-fills a repeat of an earlier
 * recharge. savedStateHandle carries the add-money result back to this screen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PrepaidPlansAndOperatorScreen(
    name: String,
    number: String,
    rechargeType: String,
    recharge: Recharge?,
    serviceProvider: ServiceProvider?,
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val viewModel: BillPaymentViewModel = koinViewModel()
    val dofViewModel: WalletDOFViewModel = koinViewModel()
    val util: ScreenLockAuthUtil = get()
    val analyticsHelper: AnalyticsHelper = get()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // One-shot trigger for the MPIN sheet: event handlers set it to true and the LaunchedEffect
    // below resets it to false before opening the sheet.
    val showMpinSheet = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf<String?>(null) }
    // rememberSaveable keeps the chosen plan across configuration changes. It switches the bottom
    // button between "continue" and "recharge now".
    val selectedPlan = rememberSaveable { mutableStateOf<RechargePlans?>(null) }
    val selectedCircleLocation = viewModel.selectedCircleLocation.observeAsState()
    val selectedOperator = viewModel.selectedOperator.observeAsState()
    // Distinct plan names from the plan list, in first-seen order, shown as category chips.
    val planCategoryList = remember { mutableStateListOf<String>() }
    // Subset of the plan list whose planName equals selectedPlanCategory. It is rebuilt whenever
    // plans arrive or the selection is reset.
    val filteredPlanList = remember { mutableStateListOf<RechargePlans>() }
    val selectedPlanCategory = remember { mutableStateOf<String?>(null) }
    val showPlanCategoryView = remember { mutableStateOf(true) }
    // Gate for the "recharge now" button. It is re-enabled by DebitInfoSuccess and by a local
    // error.
    val enableButton = remember { mutableStateOf(true) }

    // Error text from the last failed MPIN attempt, passed into the MPIN sheet. It is cleared
    // before a fresh MPIN entry.
    val invalidMPInErrorMessage = remember {
        mutableStateOf<String?>(null)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Track active Bottom Sheets
    var currentBottomSheet by remember {
        // Dummy means no real sheet is active; openSheet and closeSheet are the only places that
        // switch it.
        mutableStateOf<OperatorAndCircleBottomSheet>(OperatorAndCircleBottomSheet.Dummy)
    }
    // Set by MPinMaxLimitReached; it makes the next MPIN sheet use the MPIN_FAILED_TO_SET_UP_VIEW
    // view type.
    val isMPinLimitReached = remember { mutableStateOf(false) }
    // Latest wallet balance from WalletDOFViewModel. It is null until the first balance event, and
    // is then read as 0.0 by the summary check.
    val walletBalance = remember { mutableStateOf<Double?>(null) }

    // Holds display details from the service provider response. The toolbar title prefers this
    // over rechargeType.
    val displayDetails = remember { mutableStateOf<DisplayDetails?>(null) }

    val coroutineScope = rememberCoroutineScope()
    val modalSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // The sheet content is set before show() so the sheet never animates in with stale content.
    fun openSheet(sheet: OperatorAndCircleBottomSheet) {
        coroutineScope.launch {
            currentBottomSheet = sheet
            modalSheetState.show()
        }
    }

    // hide() is awaited before the content is reset to Dummy, so the content does not switch while
    // the sheet is still sliding out.
    fun closeSheet() {
        coroutineScope.launch {
            modalSheetState.hide()
            currentBottomSheet = OperatorAndCircleBottomSheet.Dummy
        }
    }

    // System back either leaves the screen or, while a plan is selected (goBack false), clears the
    // selection and returns to the plan list. changePlanClicked sets goBack to true, so a second
    // back press leaves the screen.
    BackHandler {
        if (viewModel.goBack.value == true) {
            onBackPressed()
        } else {
            //Clear old data
            changePlanClicked(
                searchText, selectedPlan, viewModel,
                showPlanCategoryView, rechargeType,
                selectedCircleLocation, number,
                selectedOperator,
                filteredPlanList = filteredPlanList,
                selectedPlanCategory = selectedPlanCategory,
            )
        }
    }

    // Receives the add-money result written under "load_money_response" by the screen that handled
    // the payment. A JSON status of "success", in any case, reopens the MPIN flow; any other
    // non-empty status shows a failure popup.
    if (savedStateHandle != null) {
        val loadMoneyResponse by
        savedStateHandle.getLiveData<String>(
            "load_money_response",
        ).observeAsState()
        // Gson returns null for a null JSON string, so nothing happens until a result has been
        // stored.
        val parsedLoadMoneyResponse: LoadMoneyResponse? =
            Gson().fromJson(loadMoneyResponse, LoadMoneyResponse::class.java)
        LaunchedEffect(parsedLoadMoneyResponse) {
            if (parsedLoadMoneyResponse != null) {
                val status = parsedLoadMoneyResponse.status
                // Any open sheet, such as the summary, is closed first so the MPIN sheet or
                // failure popup shows on its own.
                closeSheet()
                if (!status.isNullOrEmpty()) {
                    if (status.equals("success", ignoreCase = true)) {
                        showMpinSheet.value = true
                    } else {
                        DialogUtils.showBottomPopUp(
                            context as DashboardActivity,
                            context.getString(R.string.load_money_failed),
                        )
                    }
                }
                // Removing the key after handling stops the same result from being handled again
                // on a later recomposition.
                savedStateHandle.remove<String>("load_money_response")
            }
        }
    }

    // Runs on every composition while the sheet is hidden, so the soft keyboard opened for MPIN
    // entry does not stay up after the sheet closes.
    if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden) {
        keyboardController?.hide()
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Refreshes the wallet balance on every ON_RESUME, for example after returning from the
    // add-money screen. The result arrives through walletEventObserver.
    DisposableEffect(lifecycle) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                dofViewModel.getWalletBalance()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Runs once per entry into the composition. A repeat recharge is pre-filled only when the view
    // model has no plan list yet, so coming back to a screen whose view model already holds plans
    // does not overwrite the user's choices.
    LaunchedEffect(Unit) {
        if (recharge != null && viewModel.planList.value == null) {
            // The pre-filled plan carries only the amount and circle; a missing amount becomes
            // 0.0.
            selectedPlan.value = RechargePlans(
                amount = recharge.amount ?: 0.0,
                circle = recharge.circle,
            )
            viewModel.selectedOperator.value = ServiceProvider(
                operatorId = recharge.operatorId,
                operatorName = recharge.serviceProvider,
                imageUrl = recharge.imageUrl,
            )
            viewModel.selectedCircleLocation.value = recharge.circle ?: ""
            // goBack true means back leaves the screen, because the pre-filled plan was not picked
            // from the list.
            viewModel.goBack.value = true
        }
        // DTH skips the operator and circle pickers: it uses the given provider and requests plans
        // with the select_circle string resource as the circle. All other types first load the
        // provider list.
        if (rechargeType == "DTH" && serviceProvider != null) {
            viewModel.selectedOperator.value = serviceProvider
            if (viewModel.planList.value == null) {
                viewModel.getRechargePlans(
                    GetPlansRequest(
                        "DTH",
                        serviceProvider.operatorName,
                        context.getString(R.string.select_circle),
                    ),
                )
            }
        } else {
            viewModel.getServiceProviders(rechargeType)
        }

        // Rebuilds the category state from plans the view model already holds. For example, plans
        // named [Data, Talk, Data] give the chips [Data, Talk], select Data, and filter to the two
        // Data plans. With no cached plans, all three become empty or null until
        // RechargePlansSuccess arrives.
        planCategoryList.clear()
        planCategoryList.addAll(viewModel.planList.value?.map { it.planName }?.toSet()?.toList() ?: emptyList())
        selectedPlanCategory.value = viewModel.planList.value?.getOrNull(0)?.planName
        filteredPlanList.clear()
        filteredPlanList.addAll(viewModel.planList.value?.filter { it.planName == selectedPlanCategory.value } ?: emptyList())
    }

    // Observe Wallet Balance
    val walletEventObserver = Observer<WalletDOFEvent>(
        remember(walletBalance) {
            { onWalletEvent: WalletDOFEvent ->
                when (onWalletEvent) {
                    is WalletDOFEvent.UpdateWalletBalance -> {
                        // Only balance updates are used here; other wallet events are ignored.
                        walletBalance.value = onWalletEvent.balanceResponse.walletBalance
                    }

                    else -> {}
                }
            }
        },
    )

    // Keyed on the trigger flag, so setting it to true again relaunches the effect even after an
    // earlier sheet. Resetting it to false first makes each request open exactly one sheet.
    LaunchedEffect(showMpinSheet.value) {
        if (showMpinSheet.value) {
            showMpinSheet.value = false
            // After the MPIN attempt limit is hit, the sheet is opened with the failed-setup view
            // type; otherwise the view type is null.
            val viewType = if (isMPinLimitReached.value) {
                WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW
            } else {
                null
            }
            // The current error message is captured when the sheet opens. PrepaidPlansMPinSubmit
            // gets the state holders and view model it needs to submit, along with closeSheet.
            openSheet(
                OperatorAndCircleBottomSheet.TwoFABottomSheet(
                    invalidMPInErrorMessage.value, viewType,
                    PrepaidPlansMPinSubmit(
                        ::closeSheet, invalidMPInErrorMessage, isMPinLimitReached, rechargeType, selectedOperator,
                        recharge, viewModel, selectedPlan, selectedCircleLocation, number
                    ),
                ),
            )
        }
    }

    // Observe UI Events
    val observer =
        Observer<BillPaymentEvent> { onViewEvent ->
            when (onViewEvent) {
                is BillPaymentEvent.DebitInfoSuccess -> {
                    // The summary sheet's action compares the wallet balance with the plan amount.
                    // For example, a plan of 299.0 with a balance of 100.0 starts add money with a
                    // shortfall of 199.0. A balance of 300.0 clears the old MPIN error and limit
                    // flag and triggers the MPIN sheet.
                    DialogUtils.dismissProgress()
                    openSheet(
                        OperatorAndCircleBottomSheet.SummaryBottomSheet(onViewEvent.response) {
                            val planAmount = selectedPlan.value?.amount ?: 0.0
                            val balance = walletBalance.value ?: 0.0
                            if (balance < planAmount) {
                                onAddMoneyClicked(
                                    analyticsHelper,
                                    appUtils,
                                    context,
                                    planAmount - balance,
                                    planAmount,
                                    LaunchType.ADD_MONEY,
                                )
                            } else {
                                invalidMPInErrorMessage.value = null
                                isMPinLimitReached.value = false
                                showMpinSheet.value = true
                            }
                        },
                    )
                    // Re-enables "recharge now", which was disabled when it was tapped, so the
                    // user can retry after closing the summary.
                    enableButton.value = true
                }

                is BillPaymentEvent.FailedTransactionWithData -> {
                    DialogUtils.dismissProgress()
                    // A failed transaction that returns data is shown on the same status screen as
                    // a success.
                    AppNav.BillPaymentStatusScreen.navigate(context as DashboardActivity, onViewEvent.response, rechargeType)
                }

                is BillPaymentEvent.InvalidMPIN -> {
                    DialogUtils.dismissProgress()
                    // A wrong MPIN reopens the MPIN sheet with the server message shown.
                    invalidMPInErrorMessage.value = onViewEvent.message
                    showMpinSheet.value = true
                }

                is BillPaymentEvent.MPinMaxLimitReached -> {
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = onViewEvent.message
                    // Setting the limit flag before the trigger means the reopened sheet is built
                    // with the failed-setup view type.
                    isMPinLimitReached.value = true
                    showMpinSheet.value = true
                }

                is BillPaymentEvent.PayBillSuccess -> {
                    AppNav.BillPaymentStatusScreen.navigate(context as DashboardActivity, onViewEvent.response, rechargeType)
                    DialogUtils.dismissProgress()
                }

                is BillPaymentEvent.RechargePlansSuccess -> {
                    DialogUtils.dismissProgress()
                    // Same category derivation as at startup: distinct plan names in first-seen
                    // order, the first plan's name selected, and only matching plans listed.
                    planCategoryList.clear()
                    planCategoryList.addAll(onViewEvent.rechargePlans.map { it.planName }.toSet().toList())
                    selectedPlanCategory.value = onViewEvent.rechargePlans.getOrNull(0)?.planName
                    filteredPlanList.clear()
                    filteredPlanList.addAll(onViewEvent.rechargePlans.filter { it.planName == selectedPlanCategory.value })
                }

                is BillPaymentEvent.ShowLoading -> {
                    // The progress dialog is dismissed by every other handled event except the
                    // else branch.
                    DialogUtils.showProgress(context as Activity, "")
                }

                is BillPaymentEvent.ServicesProviderSuccess -> {
                    DialogUtils.dismissProgress()
                    // Keep the display details (title) from the service provider response
                    onViewEvent.response.displayDetails?.let {
                        // A response without display details keeps the previous title rather than
                        // clearing it.
                        displayDetails.value = it
                    }
                }

                is BillPaymentEvent.ShowBottomDialogPopup -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context as DashboardActivity, onViewEvent.message)
                }

                else -> {}
            }
        }

    // observeForever is used so events reach the screen regardless of lifecycle state. The
    // observers are removed when the effect leaves the composition or the lifecycle owner changes.
    DisposableEffect(LocalLifecycleOwner.current) {
        viewModel.event.observeForever(observer)
        dofViewModel.event.observeForever(walletEventObserver)
        onDispose {
            viewModel.event.removeObserver(observer)
            dofViewModel.event.removeObserver(walletEventObserver)
        }
    }

    // getContentIfNotHandled lets each error be handled once even though this line runs on every
    // recomposition.
    viewModel.localErrorEvent.observeAsState().value?.getContentIfNotHandled()?.let {
        enableButton.value = true
        handleError(it, context, appUtils, retrofitUtils)
    }

    val prepaidServiceProviderResponse = viewModel.prepaidServiceProviders.observeAsState()

    val shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    // A single ModalBottomSheetLayout serves every sheet; OperatorAndCircleSheetContent draws
    // whatever currentBottomSheet holds and receives closeSheet to dismiss it.
    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetShape = shape,
        sheetContent = {
            OperatorAndCircleSheetContent(
                currentBottomSheet,
                ::closeSheet,
            )
        },
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // Without display details the title falls back to rechargeType with underscores
            // replaced by spaces, e.g. "MOBILE_RECHARGE" becomes "MOBILE RECHARGE". The toolbar
            // back arrow uses the same two-step logic as BackHandler.
            BillPaymentToolbar(title = displayDetails.value?.title ?: rechargeType.replace("_", " "), onBackPressed = {
                if (viewModel.goBack.value == true) {
                    onBackPressed()
                } else {
                    //Clear old data
                    changePlanClicked(
                        searchText, selectedPlan, viewModel,
                        showPlanCategoryView, rechargeType,
                        selectedCircleLocation, number,
                        selectedOperator,
                        filteredPlanList = filteredPlanList,
                        selectedPlanCategory = selectedPlanCategory,
                    )
                }
            })
            LazyColumn(modifier = Modifier.weight(1f)) {
                // PrepaidPlansLazyListContent returns a function that is applied to this
                // LazyListScope, and it receives all the shared state holders so the list can read
                // and change them.
                PrepaidPlansLazyListContent(
                    selectedPlan, showPlanCategoryView, filteredPlanList, walletBalance, analyticsHelper, appUtils,
                    context, selectedOperator, selectedCircleLocation, name, number, rechargeType, displayDetails,
                    ::openSheet, prepaidServiceProviderResponse, viewModel, searchText, planCategoryList,
                    selectedPlanCategory, this@Column
                )(this)
            }
            // With no plan selected, "continue" needs an operator name, a circle and typed search
            // text.
            if (selectedPlan.value == null) {
                Button(
                    Modifier.padding(start = 19.dp, top = 0.dp, end = 19.dp, bottom = 10.dp),
                    stringResource(id = R.string.continue_btn_string),
                    !selectedOperator.value?.operatorName.isNullOrEmpty() && selectedCircleLocation.value.isNullOrEmpty().not() && searchText.value.isNullOrEmpty().not(),
                ) {
                    // The typed text is parsed as a double and matched exactly against plan
                    // amounts: "199" selects the first plan with amount 199.0. Text that matches
                    // no plan, or does not parse, leaves selectedPlan null.
                    val amount = searchText.value?.toDoubleOrNull()
                    selectedPlan.value = viewModel.planList.value?.firstOrNull { it.amount == amount }
                }
            } else {
                Button(
                    Modifier.padding(start = 19.dp, top = 0.dp, end = 19.dp, bottom = 10.dp),
                    stringResource(id = R.string.recharge_now),
                    enableButton.value,
                    // Disabled on tap to block repeated taps; DebitInfoSuccess and a local error turn it back on.
                    RechargeClickAction(enableButton, selectedPlan, rechargeType, viewModel),
                )
            }
        }
    }
}

/**
 * Amount entry box for the plan search. The caller owns the raw digits in value, and this view
 * only formats them for display. The text is rebuilt from value on every change and the cursor is
 * placed at the end.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchPlanView(
    lazyListScope: LazyListScope,
    value: String?,
    onValueChanged: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(19.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, SearchBoxBorderColor, RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only a non-zero integer is shown, formatted with rupee_symbol_format: "150" is shown
            // formatted, while "0", "" and "12.5" display as empty, so the placeholder reappears.
            val formattedEnteredAmount = value?.let { if (it.toIntOrNull() != null && it.toInt() != 0) context.getString(R.string.rupee_symbol_format, it) else "" }
                ?: ""

            TextField(
                value = TextFieldValue(
                    text = formattedEnteredAmount,
                    selection = TextRange(formattedEnteredAmount.length),
                ),
                onValueChange = {
                    onValueChanged(it.text.replace(context.getString(R.string.rupee_symbol), ""))
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.order_list_date_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                ),
                placeholder = {
                    Text(text = stringResource(id = R.string.rupee_symbol))
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                    },
                ),
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color(125, 125, 125, 30),
                    cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
        }
    }
}

/**
 * Account card showing the operator logo, the optional name, the number and a type badge. For any
 * rechargeType other than "DTH" it adds two pill buttons that open the operator and circle sheets
 * and show the current choices.
 */
@Composable
fun SelectOperatorAndCircleView(
    selectedOperator: ServiceProvider?,
    selectedCircleLocation: String?, name: String, number: String,
    type: String, rechargeType: String, defaultImageUrl: String?,
    openOperatorBottomSheet: () -> Unit,
    openCircleBottomSheet: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
        Card(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(id = R.color.white),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            elevation = 4.dp,
            modifier = Modifier.padding(top = 11.dp),
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 19.dp,
                        top = 20.dp,
                        end = 19.dp,
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                            // The operator logo is used only if isValidImagePath accepts it;
                            // otherwise defaultImageUrl is used. RaltevoImage shows the default
                            // drawable while loading or on error.
                            val imageUrl = if (isValidImagePath(selectedOperator?.imageUrl)) selectedOperator?.imageUrl else defaultImageUrl

                            RaltevoImage(
                                modifier = Modifier.size(36.dp),
                                model = imageUrl,
                                placeholder = R.drawable.ic_default_raltevo,
                                error = R.drawable.ic_default_raltevo,
                            )
                            Column(
                                modifier = Modifier.padding(start = 12.dp),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // An empty name is omitted entirely, leaving the number as the
                                // only line.
                                if (name.isNotEmpty()) {
                                    Text(
                                        text = name,
                                        color = colorResource(id = R.color.black_heading_color),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                                Text(
                                    text = number,
                                    color = colorResource(id = R.color.black_sub_heading_color),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                        // With no name, the card has one text line, so the badge is centred
                        // vertically to line up with it.
                        Surface(
                            modifier = if (name.isNotEmpty()) {
                                Modifier
                            } else {
                                Modifier.align(Alignment.CenterVertically)
                            },
                            shape = RoundedCornerShape(15.dp),
                            color = colorResource(id = R.color.user_bg_color),
                            border = BorderStroke(0.5.dp, colorResource(id = R.color.black_sub_heading_color)),
                        ) { Text(text = type) }
                    }
                }
                // DTH has no operator or circle choice here, because the provider arrives with the
                // screen.
                if (rechargeType != "DTH") {
                    Divider(
                        modifier =
                        Modifier.padding(
                            start = 7.dp,
                            top = 21.dp,
                            end = 10.dp,
                            bottom =
                            18.dp,
                        ),
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 2.dp,
                                end = 0.dp,
                            ),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Both pills share the row equally via weight(1f); an unset operator or
                        // circle shows empty text.
                        Surface(
                            modifier = Modifier
                                .clickable {
                                    openOperatorBottomSheet()
                                }
                                .weight(1f),
                            shape = CircleShape,
                            border = BorderStroke(1.dp, colorResource(id = R.color.graph_background_color)),
                            color = colorResource(id = R.color.store_checkout_background),
                        ) { Text(text = selectedOperator?.operatorName ?: "") }
                        Surface(
                            modifier = Modifier
                                .clickable {
                                    openCircleBottomSheet()
                                }
                                .weight(1f),
                            shape = CircleShape,
                            border = BorderStroke(1.dp, colorResource(id = R.color.graph_background_color)),
                            color = colorResource(id = R.color.store_checkout_background),
                        ) { Text(text = selectedCircleLocation ?: "") }
                    }
                }
            }
        }
    }
}

/**
 * Returns from a selected plan to the plan list. It clears the search text and selected plan,
 * marks goBack so the next back press leaves the screen, and shows the category chips again. If
 * the view model has no plans (null or empty), it requests them with the current type, operator,
 * circle and number; otherwise it only re-filters the cached plans by the current category.
 */
internal fun changePlanClicked(
    searchText: MutableState<String?>,
    selectedPLan: MutableState<RechargePlans?>,
    viewModel: BillPaymentViewModel,
    showPlanCategoryView: MutableState<Boolean>,
    rechargeType: String,
    selectedCircleLocation: State<String?>,
    number: String,
    selectedOperator: State<ServiceProvider?>,
    filteredPlanList: SnapshotStateList<RechargePlans>,
    selectedPlanCategory: MutableState<String?>,
) {
    searchText.value = null
    selectedPLan.value = null
    viewModel.goBack.value = true
    showPlanCategoryView.value = true
    if (viewModel.planList.value.isNullOrEmpty()) {
        viewModel.getRechargePlans(
            GetPlansRequest(rechargeType, selectedOperator.value?.operatorName, selectedCircleLocation.value, number),
        )
    } else {
        filteredPlanList.clear()
        // Re-filtering uses the category still held in selectedPlanCategory, so the user returns
        // to the tab they left.
        filteredPlanList.addAll(viewModel.planList.value?.filter { it.planName == selectedPlanCategory.value } ?: emptyList())
    }
}

/**
 * Assembles the BillPayRequest for a recharge. The subscription details list holds the operator's
 * additional fields first, then the static fields. The request is returned as a copy with txnMpin
 * set.
 */
fun getBillPayRequest(
    serviceProvider: ServiceProvider?,
    staticFieldInfo: List<FieldInfo>,
    rechargeNumber: String,
    rechargeLocation: String?,
    rechargeType: String,
    isPrepaid: Boolean,
    rechargePlan: RechargePlans?,
    rechargeAmount: Double?,
    txnMpin: String?,
): BillPayRequest {
    // Merge additional field info from the selected operator (if any) with the static fields
    val additionalFieldInfo = ArrayList<FieldInfo>()

    // Add any additional field info provided by the selected operator
    serviceProvider?.additionalFieldInfo?.let {
        // For example, additional [A] and static [customerNo, B] become [A, customerNo, B].
        additionalFieldInfo.addAll(it)
    }

    // Only update the customer number if staticFieldInfo[0] (customer number) is empty
    if (staticFieldInfo.isNotEmpty()) {
        val customerNumberValue = staticFieldInfo[0].value ?: ""
        if (customerNumberValue.isEmpty()) {
            // This writes into the caller's FieldInfo object, so the filled-in number stays on
            // staticFieldInfo after the call.
            staticFieldInfo[0].value = rechargeNumber
        }
    }

    // Add the static fields (including potentially updated customer number)
    additionalFieldInfo.addAll(staticFieldInfo)

    val request = BillPayRequest()
    // operatorId is set only when it is non-empty; otherwise the request keeps its default value.
    if (!serviceProvider?.operatorId.isNullOrEmpty()) {
        request.operatorId = serviceProvider?.operatorId
    }
    request.circle = rechargeLocation
    // Top-up flag only applies to prepaid mobile recharge
    if (rechargeType == "MOBILE" && isPrepaid) {
        // A plan with talktime 10.0 gives isTopUp true; zero or missing talktime gives false. For
        // other types the flag is left at its default.
        request.isTopUp = (rechargePlan?.talktime ?: 0.0) > 0.0
    }
    request.subscriptionDetails = additionalFieldInfo
    request.amount = rechargeAmount
    return request.copy(txnMpin = txnMpin)
}

/**
 * Records analytics, then either asks the DashboardActivity to show its KYC bottom sheet (for
 * minimum-KYC or high-risk users) or navigates to AddMoney. The context must be a
 * DashboardActivity on the KYC path.
 */
fun onAddMoneyClicked(
    analyticsHelper: AnalyticsHelper,
    appUtils: AppUtils,
    context: Context,
    amount: Double? = null,
    purchaseAmount: Double? = null,
    launchType: LaunchType,
) {
    analyticsHelper.trackClickOnHomeScreenHeader("add cash")
    analyticsHelper.trackEvents("wallet_balance_add")
    if (isMinKycNeeded(appUtils.userPreferences) ||
        isHighRiskUser(appUtils.userPreferences)
    ) {
        (context as DashboardActivity).showKycBottomSheet.value =
            true
    } else {
        // Amounts are rounded up to whole numbers as strings: a shortfall of 148.5 on a 199.0 plan
        // passes "199" and "149". Null amounts stay null, and the final flag is true only for
        // LaunchType.ADD_MONEY.
        AppNav.AddMoney.navigate(
            context,
            launchType.name,
            purchaseAmount?.let { ceil(it).toInt().toString() },
            amount?.let { ceil(it).toInt().toString() },
            launchType == LaunchType.ADD_MONEY,
        )
        // The add-money click is tracked only when navigation happens, not when the KYC sheet is
        // shown.
        analyticsHelper.trackAddMoneyWallClick()
    }
}

/**
 * Adds one clickable card per plan to the given LazyListScope, showing only the plan's name.
 * Selection is reported through onPlanSelected; the caller decides what selecting a plan changes.
 */
fun planListView(
    filteredPlanList: List<RechargePlans>,
    lazyListScope: LazyListScope,
    onPlanSelected: (RechargePlans) -> Unit,
) {
    lazyListScope.itemsIndexed(filteredPlanList) { _, plans ->
        Surface(
            modifier = Modifier
                .padding(start = 19.dp, end = 19.dp, bottom = 15.dp)
                .clickable {
                    onPlanSelected(plans)
                },
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
        ) {
            Text(text = plans.planName)
        }
    }
}
