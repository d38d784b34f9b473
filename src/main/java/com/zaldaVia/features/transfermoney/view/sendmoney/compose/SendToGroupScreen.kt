package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.hideKeyboard
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.features.walletpayment.model.TransferMoneyPaymentType
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.GroupMember
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

// Called by WishListingObserver: hands the observed value on to function.
fun onGroupEventChanged(value: Any?, function: (Any?) -> Unit) = function(value)

@Composable
internal fun CommonCardView(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
        border = BorderStroke(1.dp, Color(125, 125, 125, 23)),
        elevation = 6.dp
    ) { content() }
}

@Composable
private fun CommonToolBar(
    title: String,
    onBackPressed: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back_black),
            contentDescription = "Back",
            modifier = Modifier
                .clickable { onBackPressed() }
                .padding(start = 20.dp, top = 26.dp, end = 14.dp, bottom = 23.dp)
        )
        Text(
            text = title,
            color = headingTextColor,
            fontSize = 14.sp,
            fontFamily = nunito700
        )
    }
}

/**
 * Lets the user enter an amount for each group member. The flow is the order summary sheet, then
 * the MPin sheet, then verifyGroupMembers for the group. It must be hosted in a DashboardActivity
 * because the context is cast to it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SendToGroupScreen(
    items: List<GroupMember>,
    groupName: String,
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit
) {
    val showOrderSummaryBottomSheet = remember { mutableStateOf(false) }
    val showMPinSheet = remember { mutableStateOf(false) }
    var invalidMPInErrorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    var isMPinLimitReached = remember { mutableStateOf(false) }
    var debitInfoResponse: MutableState<DebitInfoResponse?> = remember { mutableStateOf(null) }
    // Stays 0 until a TransactionLimits event provides a parsable value.
    val maxGroupSendLimit = remember { mutableStateOf(0) }
    val maxGroupSendLimitErrorMesage = remember { mutableStateOf("") }
    var walletBalance: MutableState<Double?> = remember { mutableStateOf(null) }

    val screenLockAuthUtil: ScreenLockAuthUtil = get()
    val context = LocalContext.current
    val model = koinViewModel<TransferMoneyViewModel>()
    val listItem = model.groupMember
    // The model's member list is seeded only while it is empty. Later recompositions therefore
    // never append the same members again.
    if (listItem.isEmpty()) {
        listItem.addAll(items)
    }
    val walletModel = koinViewModel<WalletDOFViewModel>()
    val owner = LocalLifecycleOwner.current

    var appUtils: AppUtils = get()
    val analyticsHelper: AnalyticsHelper = get()

    var currentBottomSheet: MutableState<WalletBottomSheet> = remember { mutableStateOf(WalletBottomSheet.Dummy) }
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The content is set before show() so the sheet opens with the right content already in place.
    val openSheet: (WalletBottomSheet) -> Unit =
        { sheet ->
            coroutineScope.launch {
                currentBottomSheet.value = sheet
                sheetState.show()
            }
        }
    // The sheet is hidden first and only then reset to Dummy, so the content stays in place while
    // the hide animation runs.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            currentBottomSheet.value = WalletBottomSheet.Dummy
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // The keyboard is hidden on every composition in which the sheet is fully hidden.
    if(sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        keyboardController?.hide()
    }

    var retrofitUtils = get<RetrofitUtils>()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the observer is registered once per lifecycle and removed on
    // dispose. The context must be a DashboardActivity or the cast throws. Every ON_RESUME
    // refreshes the wallet balance and runs the screen-lock check again.
    DisposableEffect(lifecycle) {
        hideKeyboard(context)
        val activity = context as DashboardActivity
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                walletModel.getWalletBalance()
                screenLockAuthUtil.performAuth(activity, SendToGroupAuthResults(activity))
            }
        }
        lifecycle.addObserver(observer)
        // Transaction limits are requested once per lifecycle key rather than on every resume.
        model.getTransactionLimits("send")
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }


    val walletValue: WalletDOFEvent? by walletModel.event.observeAsState()
    walletValue?.let {
        if (it is WalletDOFEvent.UpdateWalletBalance) {
            walletBalance.value = it.balanceResponse.walletBalance
        }
    }
    val event: LiveData<TransferMoneyEvent> = model.event
    DisposableEffect(event, owner) {
    val observer = Observer<TransferMoneyEvent> {
        it?.let {
            when (it) {
                is TransferMoneyEvent.HideLoading -> {
                    DialogUtils.dismissProgress()
                }

                is TransferMoneyEvent.ShowLoading -> {
                    DialogUtils.showProgress(context as Activity, "")
                }

                is TransferMoneyEvent.ShowSuccessfulSendMoneyDialog -> {
                    DialogUtils.dismissProgress()
                    // The rating flag is stored before navigating to the status screen.
                    appUtils.userPreferences.putBooleanInUserPreference(
                        "rating_show",
                        true
                    )
                    AppNav.TransferMoneyStatusScreen.navigate(
                        context as DashboardActivity, it.data, TransferMoneyPaymentType.MONEY_TRANSFER_TO_WALLET.type, ""
                    )
                }
                is TransferMoneyEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(
                        context as Activity, it.message
                    )
                }

                is TransferMoneyEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showServerErrorPopup(
                        context as Activity
                    )
                }
                is TransferMoneyEvent.TransactionLimits -> {
                    DialogUtils.dismissProgress()
                    // Only the MAX_GROUP_SEND_AMOUNT_LIMIT entry is read. If several entries
                    // match, the last one wins.
                    val limits = it.response.data as TransactionLimitResponse?
                    limits?.limits?.forEach { limit ->
                        if (limit.param == "MAX_GROUP_SEND_AMOUNT_LIMIT") {
                            // A value that is null or not a whole number falls back to 0. For
                            // example, "5000" gives 5000, while "5000.50" or "abc" gives 0.
                            maxGroupSendLimit.value = limit.value?.toIntOrNull() ?: 0
                            maxGroupSendLimitErrorMesage.value = limit.message ?: ""
                        }

                    }
                }
                is TransferMoneyEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    APIErrorUtils.handleError(
                        context as Activity,
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }
                is TransferMoneyEvent.InvalidMPin -> {
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = it.message
                    showMPinSheet.value = true
                }

                is TransferMoneyEvent.MPinMaxLimitReached -> {
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = it.message
                    isMPinLimitReached.value = true
                    showMPinSheet.value = true
                }
                else -> {

                }
            }
        }
    }
    event.observe(owner, observer)
    onDispose {
        event.removeObserver(observer)
    }
    }


    if (savedStateHandle != null) {
        // The load-money result arrives as a JSON string. When no value is stored, Gson returns
        // null for the null input and the effect does nothing.
        val loadMoneyResponse = savedStateHandle.getLiveData<String>("load_money_response").observeAsState()
        val response: LoadMoneyResponse? =
            Gson().fromJson(loadMoneyResponse.value, LoadMoneyResponse::class.java)
        LaunchedEffect(key1 = response) {
            if (response != null) {
                closeSheet()
                // A null or empty status is ignored silently. "success" in any letter case reopens
                // the MPin sheet, and any other status shows the failure popup.
                if (!response.status.isNullOrEmpty()) {
                    if (response.status.equals("success", ignoreCase = true)) {
                        showMPinSheet.value = true
                    } else {
                        DialogUtils.showBottomPopUp(
                            context as DashboardActivity,
                            context.getString(R.string.load_money_failed)
                        )
                    }
                }
                // the response is consumed only once
                savedStateHandle.remove<String>("load_money_response")
            }
        }
    }

    // This is a one-shot trigger. The flag is reset to false at once so that setting it to true
    // again restarts the effect. Nothing opens while debitInfoResponse is null.
    LaunchedEffect(key1 = showOrderSummaryBottomSheet.value) {
        if (showOrderSummaryBottomSheet.value) {
            showOrderSummaryBottomSheet.value = false
            val debitInfoResponse = debitInfoResponse.value
            if (debitInfoResponse != null) {
                openSheet(
                    WalletBottomSheet.SummaryBottomSheet(
                        debitInfoResponse, {
                            analyticsHelper.trackEvents("wallet_add_amount_proceed")
                            showMPinSheet.value = true
                        })
                )
            }
        }
    }
    // Same one-shot pattern as the summary sheet. It can be triggered by the summary sheet, by a
    // successful load-money result, or by an invalid or limit-reached MPin event.
    LaunchedEffect(key1 = showMPinSheet.value) {
        if (showMPinSheet.value) {
            showMPinSheet.value = false
            openSheet(
                WalletBottomSheet.TwoFABottomSheet(
                    invalidMPInErrorMessage.value,
                    if (isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                    // The error message and the limit flag are cleared before sending, so the next
                    // MPin sheet opens without stale state.
                    SendToGroupMPinSubmit(
                        closeSheet, invalidMPInErrorMessage, isMPinLimitReached, model, groupName
                    )
                )
            )
        }
    }
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(currentBottomSheet.value, closeSheet)
        },
        sheetState = sheetState,
        sheetShape = shape
    ) {

        Column {
            CommonToolBar(title = stringResource(R.string.send_to) + " " + groupName) {
                onBackPressed()
            }

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(0.dp, 8.dp)
            ) {
                // The rows come from the items parameter, not from the model's member list.
                // Amounts are keyed by member. A member with no entry is shown with 0, which the
                // tile renders as an empty field.
                SendToGroupItems(items, model)(this)
            }
            // enabled only while every entered amount is positive
            val allAmountsPositive = model.groupMemberAndAmount.values.all { it > 0 }
            StoreCommonFullButton(
                modifier = Modifier.padding(
                    start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp
                ),
                buttonText = stringResource(id = R.string.continue_btn_string),
                isButtonEnabled = allAmountsPositive && !showOrderSummaryBottomSheet.value
            ) {
                SendToGroupSendClick(
                    model, maxGroupSendLimit, context, maxGroupSendLimitErrorMesage,
                    walletBalance, debitInfoResponse, showOrderSummaryBottomSheet
                ).invoke()
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SendToGroupTile(
    item: GroupMember, amount: Int, setValue: (value: Int) -> Unit
) {
    CommonCardView {
        val context = LocalContext.current
        Column(modifier = Modifier.padding(20.dp, 20.dp)) {
            val profilePicUrl = item.contact?.profilePicURL
            Row(verticalAlignment = Alignment.CenterVertically) {
                RaltevoImage(
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .size(36.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.Gray, CircleShape), model = profilePicUrl,
                    contentDescription = "", placeholder = R.drawable.ic_default_recipient,
                    error = R.drawable.ic_default_recipient
                )
                Spacer(modifier = Modifier.width(10.dp))

                // Blank names fall back to the mobile number. If both are null, the row shows an
                // empty name.
                var name = item.contact?.name ?: ""
                if (name.isBlank()) {
                    name = item.contact?.mobileNumber ?: ""
                }
                Text(
                    text = name, fontSize = 14.sp, fontFamily = nunito700
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 23.dp, bottom = 27.dp),
                color = Color(125, 125, 125, 23)
            )

            val keyboardController = LocalSoftwareKeyboardController.current
            // An amount of 0 shows an empty field, so the label is visible instead of a formatted
            // zero.
            val amountDefaultValue = if (amount != 0) {
                context.getString(R.string.rupee_symbol_format, amount.toString())
            } else {
                ""
            }

            // The value is rebuilt from the amount on every recomposition. The cursor is placed
            // after the last character, so typing always continues at the end.
            val textFieldValue = amountDefaultValue.let { TextFieldValue(it, TextRange(it.length)) }
            val keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
                    { keyboardController?.hide() }
                }
            )

            TextField(
                value = textFieldValue, onValueChange = { value: TextFieldValue ->
                    // the shown amount carries the rupee symbol, only the number is kept
                    val rupeeSymbol = context.getString(R.string.rupee_symbol_format, "")
                    setValue(value.text.replace(rupeeSymbol, "").toIntOrNull() ?: 0)
                },
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                label = {
                    Text(text = context.getString(R.string.enter_amount))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color)
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = keyboardActions,
                singleLine = true
            )

        }
    }
}
