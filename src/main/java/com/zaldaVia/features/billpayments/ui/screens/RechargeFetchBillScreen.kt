/*
 * Builds a recharge or bill payment screen in Jetpack Compose: it shows input fields from the
 * service provider's additional field info, checks them, and opens bottom sheets for a payment
 * summary and PIN entry. Screen state lives in a RechargeFetchBillState object from
 * rememberBillInfoScreenModel. The field list is copied once into
 * fetchBillViewModel.fieldInfoList, and each BillFieldInfoItem edits its entry by position. On
 * every resume the screen re-adds observers, reloads the wallet balance, calls
 * screenState.callGprcApi, re-validates and runs screen-lock auth. The flags
 * showOrderSummaryBottomSheet and show2FABottomSheet are one-shot triggers that LaunchedEffects
 * reset before opening a sheet through the shared openSheet and closeSheet lambdas.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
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
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.ButtonView
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/**
 * The context must be a DashboardActivity, because the lifecycle effect, the load-money failure
 * popup and the button's catch block all cast it to that type.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun RechargeFetchBillScreen(
    serviceProvider: ServiceProvider?,
    appUtils: AppUtils = get(),
    retrofitUtils: RetrofitUtils = get(),
    analyticsHelper: AnalyticsHelper,
    fetchBillViewModel: FetchBillViewModel = koinViewModel(),
    walletViewModel: WalletDOFViewModel = koinViewModel(),
    rechargeType: String,
    amount: Double,
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    val authUtil: ScreenLockAuthUtil = get()
    val keyboardController = LocalSoftwareKeyboardController.current
    val analyticsWrapper: AnalyticsWrapper = get()
    // The state is keyed only on fetchBillViewModel, context and lifecycleOwner, so a new
    // rechargeType, amount or appUtils alone does not create a new RechargeFetchBillState.
    val screenState = rememberBillInfoScreenModel(
        walletViewModel = walletViewModel,
        fetchBillViewModel = fetchBillViewModel,
        lifecycleOwner = LocalLifecycleOwner.current,
        context = LocalContext.current,
        appUtils = appUtils,
        retrofitUtils = retrofitUtils,
        rechargeType = rechargeType,
        amount = amount,
        analyticsWrapper = analyticsWrapper
    )

    // Name of this function, used as log tag
    val tag = object {}.javaClass.enclosingMethod?.name

    // Holds the content the modal sheet draws; Dummy means no real sheet is chosen.
    var currentBottomSheet by remember { mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy) }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The content is set before show() runs, so the sheet slides in with the right content instead
    // of the previous or Dummy one.
    val openSheet: (WalletBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            currentBottomSheet = sheet
            Log.d(tag, "Opening bottom sheet")
            bottomSheetState.show()
        }
    }

    // hide() is awaited before the content is reset to Dummy, so the sheet keeps its content while
    // it animates out.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = WalletBottomSheet.Dummy
        }
    }

    // For GPRC the argument is ignored and screenState keeps whatever provider it already holds;
    // for any other type the argument is written again on every recomposition.
    if (rechargeType != "GPRC") {
        screenState.serviceProvider.value = serviceProvider
    }

    // The list is filled only while empty, so recomposition neither adds the fields twice nor
    // overwrites values typed into the entries; field items index this list, so its order must
    // match the rendered fields.
    screenState.serviceProvider.value?.additionalFieldInfo?.let { fields ->
        if (fetchBillViewModel.fieldInfoList.isEmpty()) {
            fetchBillViewModel.fieldInfoList.addAll(fields)
        }
    }

    // Register lifecycle observer
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Runs once per lifecycle object; the wallet observer is added here, and the state's observer
    // is removed together with the lifecycle observer when the effect leaves composition.
    DisposableEffect(lifecycle) {
        screenState.addWalletDOFEventObserver()
        // Throws ClassCastException if the screen is hosted by any other activity.
        val activity = context as DashboardActivity
        // Only ON_RESUME is handled; the steps run in order, so validation sees the state after
        // the observers are re-added and the balance and GPRC requests are started.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                screenState.addObserver()
                walletViewModel.getWalletBalance()
                screenState.callGprcApi()
                screenState.validate()
                authUtil.performAuth(activity, RechargeFetchBillAuthResults(activity))
            }
        }
        // A lifecycle that is already resumed sends catch-up events to a new observer, so the
        // resume block also runs right after the first composition.
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            screenState.removeObserver()
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Results from the add-money flow come back as a JSON string under the key
    // "load_money_response" in the saved state handle.
    savedStateHandle?.let { handle ->
        val loadMoneyResponseLiveData =
            handle.getLiveData<String>("load_money_response")
        val loadMoneyResponseState = loadMoneyResponseLiveData.observeAsState()

        // Gson returns null for a null JSON string, so loadMoneyResponse stays null until a result
        // is stored.
        val loadMoneyResponse = Gson().fromJson(
            loadMoneyResponseState.value,
            LoadMoneyResponse::class.java
        )

        // A status of "success" in any letter case opens the 2FA sheet, any other non-empty status
        // shows the failure popup, and a null or empty status does neither; in each case the open
        // sheet is closed first.
        LaunchedEffect(loadMoneyResponse){
            if(loadMoneyResponse!=null){
                closeSheet.invoke()
                val status = loadMoneyResponse.status
                if (!status.isNullOrEmpty()) {
                    if ("success".equals(status, true)) {
                        screenState.show2FABottomSheet.value = true
                    }
                    else {
                        DialogUtils.showBottomPopUp(
                            context as DashboardActivity,
                            context.getString(R.string.load_money_failed)
                        )
                    }
                }
                // Removing the key clears the live data, so the same result is not handled again
                // on a later composition.
                handle.remove<String>("load_money_response")
            }
        }
    }

    // The flag is cleared at once, so the effect it relaunches does nothing and the sheet opens
    // only once per request; the summary action receives amountTxt parsed as a Double.
    LaunchedEffect(screenState.showOrderSummaryBottomSheet.value) {
        if (screenState.showOrderSummaryBottomSheet.value){
            screenState.showOrderSummaryBottomSheet.value=false
            screenState.debitInfoResponse.value?.let {
                openSheet.invoke(
                    WalletBottomSheet.RBPSummaryBottomSheet(
                        it,
                        AddMoneyCheckAction(
                            it, screenState, analyticsHelper, appUtils, context, fetchBillViewModel.amountTxt.value.toDouble()
                        )
                    )
                )
            }
            // The button is re-enabled even when debitInfoResponse is null and no sheet was
            // opened.
            screenState.isButtonEnable.value = true
        }
    }

    // Also a one-shot trigger; when the MPIN limit is reached, the sheet gets the failed-to-set-up
    // view type, otherwise null, and it always gets the last invalid-MPIN message.
    LaunchedEffect(screenState.show2FABottomSheet.value) {
        if (screenState.show2FABottomSheet.value) {
            screenState.show2FABottomSheet.value = false
            openSheet.invoke(
                WalletBottomSheet.TwoFABottomSheet(
                    screenState.invalidMPInErrorMessage.value,
                    if (screenState.isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW
                    else null,
                    PinSubmitAction(closeSheet, screenState)
                )
            )
        }
    }

    // Every sheet chosen through openSheet is drawn by WalletBottomSheetContent, which also gets
    // closeSheet; only the top corners are rounded.
    ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(currentBottomSheet, closeSheet)
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ) {
        // SpaceBetween, together with the weighted inner column, keeps the button at the bottom
        // and lets the list take the remaining height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // System back goes to the same callback as the toolbar's back arrow.
            BackHandler { onBackPressed() }
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Underscores in the recharge type become spaces in the title, so "X_Y" is shown
                // as "X Y".
                BillPaymentToolbar(
                    title = rechargeType.replace("_", " "),
                    onBackPressed = onBackPressed
                )
                // The list items come from RechargeFetchBillLazyContent, which gets the same
                // state, view model and keyboard controller as the rest of the screen.
                LazyColumn(
                    modifier = Modifier.wrapContentSize(),
                    content = RechargeFetchBillLazyContent(
                        screenState, analyticsHelper, appUtils, context, rechargeType, fetchBillViewModel,
                        serviceProvider, keyboardController, 0
                    )
                )
            }

            // The label is "pay now" only when a provider is present, its billFetch is false and
            // the type is neither FASTAG nor DTH (ignoring case); a null provider gives the
            // continue label.
            ButtonView(
                Modifier.padding(16.dp),
                context.getString(
                    if (screenState.serviceProvider.value?.billFetch == false && !rechargeType.equals(
                            "FASTAG",
                            true
                        ) && !rechargeType.equals("DTH", true)
                    ) R.string.pay_now
                    else R.string.continue_btn_string
                ),
                screenState.isButtonEnable.value
            ) {
                // validateFields returns "success" or a message; on "success" this handler does
                // nothing more, and any exception becomes a generic popup.
                try {
                    // This branch reads screenState.serviceProvider, as the label above does.
                    if (screenState.serviceProvider.value?.billFetch == false && !rechargeType.equals(
                            "FASTAG",
                            true
                        ) && !rechargeType.equals("DTH", true)
                    ) {
                        // In the no-bill-fetch case a fixed amount message is shown instead of the
                        // text that validateFields returned.
                        if (screenState.validateFields(context) != "success") {
                            Toast.makeText(
                                context,
                                context.getString(R.string.amount_no_bill_fetched),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // In the bill-fetch case the text returned by validation is shown as the
                        // toast.
                        val result = screenState.validateFields(context)
                        if (result != "success") {
                            Toast.makeText(
                                context,
                                result.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    DialogUtils.showBottomPopUp(
                        context as DashboardActivity,
                        "Something went wrong "
                    )
                }
            }
        }
    }
}

/**
 * A clickable chip with a black 1dp border and 10dp corners; because the click modifier comes
 * after the 5dp padding, the white outer margin does not respond to taps.
 */
@Composable
fun AmountText(text: String, onButtonClicked: () -> Unit) {
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .background(Color.White)
            .padding(start = 5.dp, end = 5.dp)
            .clickable { onButtonClicked() },
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, Color.Black)
    ) {
        Text(
            text = text,
            fontFamily = Nunito700,
            fontWeight = FontWeight.Normal,
            fontSize = 11.sp,
            color = colorResource(id = R.color.category_title),
            modifier = Modifier
                .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
                .wrapContentSize()
        )
    }
}

/**
 * The index must be a valid position in fetchBillViewModel.fieldInfoList, because every edit
 * writes to that entry directly.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BillFieldInfoItem(
    fieldInfo: FieldInfo?,
    screenState: RechargeFetchBillState,
    fetchBillViewModel: FetchBillViewModel,
    keyboardController: SoftwareKeyboardController?,
    context: Context,
    index: Int,
    imeAction: ImeAction
) {
    // The error flag is saveable, so it survives configuration changes.
    val isTxtError = rememberSaveable { mutableStateOf(false) }
    // The focus requester and text state are kept by plain remember and are built again after a
    // configuration change.
    val focusRequester = remember { FocusRequester() }
    val localFocusManager = LocalFocusManager.current
    // The first value comes from fieldInfo.value, or an empty string; since remember has no key, a
    // later change to fieldInfo does not reset the text.
    val textValue = remember { mutableStateOf(fieldInfo?.value ?: "") }

    // Focus the first field and show the keyboard
    LaunchedEffect(Unit) {
        // Only the first field takes focus and opens the keyboard, and only when it first enters
        // composition.
        if (index == 0) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    val isFocused = remember { mutableStateOf(false) }

    // Side padding of 18dp is applied here, so the error text below lines up with the field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 18.dp, end = 18.dp)
    ) {
        // The field is made 16dp wider than the box's maxWidth and moved 8dp left, and
        // clipToBounds trims what spills over; a 300dp box gives a 316dp field.
        BoxWithConstraints(modifier = Modifier.clipToBounds()) {
            // Each keystroke updates the local text and the view model entry, clears the error and
            // re-validates the screen. A dataType of exactly "numeric" (case-sensitive) opens a
            // number keyboard, anything else a text keyboard. Done and Next both check the minimum
            // length; Done also re-validates and hides the keyboard, while Next moves focus down.
            TextField(
                value = textValue.value,
                onValueChange = {
                    textValue.value = it
                    isTxtError.value = false
                    fetchBillViewModel.fieldInfoList[index].value = it
                    screenState.validate()
                },
                modifier = Modifier
                    .padding(top = 28.dp, bottom = 4.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .requiredWidth(16.dp + maxWidth)
                    .offset(x = (-8).dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Recorded on every focus change.
                        isFocused.value = it.isFocused
                        // The length is checked only when focus is lost with non-empty text: with
                        // minLength 10, "12345" (length 5) sets the error, while an empty field
                        // keeps its flag. A null minLength counts as 0 and never sets an error.
                        if (!it.isFocused && textValue.value.isNotEmpty()) {
                            isTxtError.value = textValue.value.length < (fieldInfo?.minLength ?: 0)
                        }
                    },
                textStyle = TextStyle.Default.copy(fontWeight = FontWeight.SemiBold),
                label = {
                    Text(text = fieldInfo?.fieldName.orEmpty())
                },
                isError = isTxtError.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = if (fieldInfo?.dataType.equals("numeric")) KeyboardType.Number else KeyboardType.Text,
                    imeAction = imeAction
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        isTxtError.value = textValue.value.length < (fieldInfo?.minLength ?: 0)
                        screenState.validate()
                        keyboardController?.hide()
                    },
                    onNext = {
                        isTxtError.value = textValue.value.length < (fieldInfo?.minLength ?: 0)
                        localFocusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    textColor = colorResource(id = R.color.black_heading_color),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
                )
            )
        }
        // The message is filled from the error_message_min_limit format with the field name and
        // minimum length, using the default locale.
        if (isTxtError.value) {
            Text(
                text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.error_message_min_limit),
                    fieldInfo?.fieldName,
                    fieldInfo?.minLength
                ),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Both analytics events are always sent. If neither minimum KYC nor high-risk status applies, add
 * money is started and one more click is tracked; otherwise the KYC sheet flag on
 * DashboardActivity is set, so the context must be that activity.
 */
internal fun onAddMoneyClicked(
    analyticsHelper: AnalyticsHelper,
    appUtils: AppUtils,
    context: Context,
    screenState: RechargeFetchBillState
) {
    analyticsHelper.trackClickOnHomeScreenHeader("add cash")
    analyticsHelper.trackEvents("wallet_balance_add")
    if (!isMinKycNeeded(appUtils.userPreferences) && !isHighRiskUser(appUtils.userPreferences)) {
        screenState.launchAddMoney()
        analyticsHelper.trackAddMoneyWallClick()
    } else {
        (context as DashboardActivity).showKycBottomSheet.value = true
    }
}

/**
 * Shares the remember keys used at the call site; RechargeFetchBillState gets the wallet and bill
 * view models, utilities, type, amount, analytics and the lifecycle owner it uses for observers.
 */
@Composable
fun rememberBillInfoScreenModel(
    walletViewModel: WalletDOFViewModel,
    fetchBillViewModel: FetchBillViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    rechargeType: String,
    amount: Double,
    analyticsWrapper: AnalyticsWrapper
): RechargeFetchBillState = remember(fetchBillViewModel, context, lifecycleOwner) {
    RechargeFetchBillState(
        walletViewModel,
        fetchBillViewModel,
        context,
        appUtils,
        retrofitUtils,
        rechargeType,
        amount,
        analyticsWrapper,
        lifecycleOwner
    )
}
