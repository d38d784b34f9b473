/*
 * Shows the order-physical-card screen: a delivery address, a one-time cost and a pay button, with
 * a modal bottom sheet layered on top. The address comes from the caller's argument if given,
 * otherwise from saved preferences, and otherwise from an API call made through the state object.
 * Wallet balance arrives as view-model events and is written into that state. When the state
 * raises its insufficient-amount flag, a summary sheet opens with an add-money action. A
 * successful add-money result then calls orderCard again if a pending order request is held. On
 * every resume the screen refreshes the balance and runs the screen-lock check.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.card.mycard.view.CardBottomSheetContent
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ContinueButtonTile
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@OptIn(
    ExperimentalMaterialApi::class
)
/**
 * A null deliveryAddress makes the screen fall back to preferences or the API. The view models
 * default to Koin-scoped instances.
 */
@Composable
fun DeliveryCardAddressInfoScreen(
    deliveryAddress: DeliveryAddress? = null,
    orderCardAmount: String?,
    onBackPressed: () -> Unit,
    physicalCardViewModel: PhysicalCardViewModel = koinViewModel(),
    walletViewModel: WalletDOFViewModel = koinViewModel(),
) {

    // These are resolved from Koin with get() during composition and passed down to the state and
    // to the actions.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val preferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val authUtil: ScreenLockAuthUtil = get()

    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // The sheet starts hidden. Its content is whatever bottomSheetScreen holds when it is shown.
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    val bottomSheetScreen =
        remember {
            mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
        }
    // The screen is set before show() so the sheet opens with the new content. show() is a suspend
    // call, so it is launched in the composition's coroutine scope.
    val showBottomSheet = { screen: BottomSheetScreen ->
        bottomSheetScreen.value = screen
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }

    // The state is remembered only against the model and the owner. The other arguments, such as
    // orderCardAmount, are captured when the state is first created and are not picked up again
    // unless model or owner changes.
    val state =
        rememberDeliveryCardAddressInfoState(
            context = context,
            owner = owner,
            appUtils = appUtils,
            retrofitUtils = retrofitUtils,
            preferences = preferences,
            analyticsHelper = analyticsHelper,
            orderCardAmount = orderCardAmount,
            model = physicalCardViewModel
        )
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    DisposableEffect(lifecycle) {
        // The hosting context must be a DashboardActivity; any other context fails this cast.
        val activity = context as DashboardActivity

        // Refresh the balance and re-check the screen lock whenever the screen resumes
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    walletViewModel.getWalletBalance()
                    authUtil.performAuth(
                        activity,
                        AuthResultCallback(activity),
                    )
                }
            }

        // Adding an observer replays lifecycle events up to the current state. If the screen is
        // already resumed, the balance fetch and the auth check run right away.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // snapshotFlow re-emits whenever the sheet's visibility changes. Each emission goes to a
    // collector that holds bottomSheetScreen.
    LaunchedEffect(bottomSheetState) {
        snapshotFlow(IsBottomSheetVisible(bottomSheetState)).collect(
            BottomSheetDismissCollector(bottomSheetScreen)
        )
    }


    // The precedence is the argument first, then preferences, then the API. The effect is keyed on
    // deliveryAddress, so passing a new address reruns it and overwrites the displayed text with
    // state.formatAddress().
    LaunchedEffect(deliveryAddress) {
        if (deliveryAddress != null) {
            state.deliveryAddress = deliveryAddress
            state.address.value = state.formatAddress()
        } else {
            if (state.getAddressFromPref().isNotEmpty()) {
                state.address.value = state.getAddressFromPref()
            } else
                state.callAddressInfoApi()
        }

    }


    // This reruns whenever the displayed address changes. If the address becomes null or empty,
    // the screen falls back again to preferences and then to the API.
    LaunchedEffect(key1 = state.address.value) {
        if (state.address.value.isNullOrEmpty()) {
            if (state.getAddressFromPref().isNotEmpty()) {
                state.address.value = state.getAddressFromPref()
            } else
                state.callAddressInfoApi()
        }
    }

    // Reads the LoadMoneyResponse parcel returned by the add-money activity. On API 33 and above
    // it uses the typed getParcelableExtra; below that it uses the untyped one with a safe cast. A
    // result with no data, or with a parcel of another type, is ignored.
    val loadMoneyLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            it.data?.let { data ->
                val loadMoneyResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("load_money_response", LoadMoneyResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>(
                        "load_money_response"
                    ) as? LoadMoneyResponse
                }

                (loadMoneyResponse as? LoadMoneyResponse)?.let { response ->

                    coroutineScope.launch { bottomSheetState.hide() }

                    // A null or empty status does nothing. The comparison ignores case, so
                    // "SUCCESS" and "success" both count as success.
                    response.status?.takeIf { it.isNotEmpty() }?.let { status ->
                        if ("success".equals(other = status, ignoreCase = true)) {

                            coroutineScope.launch { bottomSheetState.hide() }

                            // The order is placed only when the state still holds both the pending
                            // request and the debit info, that is, when the order was stopped
                            // earlier for lack of funds.
                            if (state.orderCardRequest != null && state.debitInfoResponse != null) {
                                state.orderCard()
                            }

                        } else {
                            // Any non-empty status other than success shows the load-money-failed
                            // popup.
                            DialogUtils.showBottomPopUp(
                                (context as DashboardActivity),
                                context.getString(R.string.load_money_failed)
                            )
                        }
                    }

                }
            }
        }

    // This is read on each recomposition. Only UpdateWalletBalance events are used, and they copy
    // the balance into state; other event types are ignored.
    walletViewModel.event.observeAsState().value?.also { event ->
        when (event) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                state.walletBalance.value =
                    event.balanceResponse.walletBalance
            }

            else -> {}
        }
    }

    // The last error event also stays held, so handleError is keyed on it and runs once for each
    // new event.
    val walletErrorEvent = walletViewModel.errorEvent.observeAsState().value
    LaunchedEffect(walletErrorEvent) {
        walletErrorEvent?.also { event ->
            handleError(event, context, appUtils, retrofitUtils)
        }
    }

    // The flag is cleared before the sheet is shown. Because the effect is keyed on it, the next
    // false-to-true change opens the sheet again.
    LaunchedEffect(key1 = state.launchInsufficientAmountDialog.value) {
        if (state.launchInsufficientAmountDialog.value) {
            state.launchInsufficientAmountDialog.value = false
            // The summary sheet gets the current debit info, an add-money action that starts
            // loadMoneyLauncher, and an action that hides the sheet.
            showBottomSheet(
                BottomSheetScreen.SummaryBottomSheet(
                    state.debitInfoResponse,
                    AddMoneyClickAction(
                        screenState = state,
                        analyticsHelper = analyticsHelper,
                        appUtils = appUtils,
                        context = context,
                        addMoneyResult = loadMoneyLauncher
                    ),
                    HideBottomSheetAction(
                        coroutineScope = coroutineScope,
                        modalBottomSheetState = bottomSheetState
                    )
                )
            )
        }
    }


        // The sheet layout wraps the whole screen so the sheet can cover the header, the cards and
        // the button.
        ModalBottomSheetLayout(
            sheetContent = {
                CardBottomSheetContent(bottomSheetScreen.value)
            },
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        )
        {
            Column {
                StoreCommonHeader(
                    stringResource(R.string.order_card),
                    { onBackPressed() }
                )
                // weight(1f) gives this column the height left over after the header and the
                // button, which keeps the button at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    RenderText(
                        text = stringResource(R.string.your_card_will_be_delivered_to_following_address_text),
                        startPadding = 21.dp,
                        topPadding = 16.dp,
                        style = TextStyle(
                            color = colorResource(id = R.color.category_title),
                            fontSize = 14.sp,
                            fontFamily = nunito700
                        ),
                    )
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 14.dp, top = 10.dp, end = 18.dp)
                    ) {
                        // A null orderCardAmount is passed to the address content as an empty
                        // string.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = colorResource(id = R.color.services_trading_refer_tile_bg),
                            border = BorderStroke(1.dp, colorResource(R.color.border_color)),
                            content = {
                                AddressInfoContent(
                                    screenState = state,
                                    context = context,
                                    orderCardAmount = orderCardAmount.orEmpty(),
                                )
                            }
                        )
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 14.dp, top = 12.dp, end = 18.dp)
                    ) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = colorResource(id = R.color.services_trading_refer_tile_bg),
                            border = BorderStroke(1.dp, colorResource(R.color.border_color)),
                            content = {
                                OneTimeCostContent(screenState = state)
                            }
                        )
                    }
                }

                // The click is handled by PayCardOrderAction, which holds the screen state.
                ContinueButtonTile(
                    stringResource(R.string.pay_and_order_now_text),
                    true,
                    Modifier.padding(15.dp),
                    onContinueClicked = PayCardOrderAction(state)
                )

            }
        }
    }

/**
 * The remember key is (model, owner). The other parameters only feed the first construction of
 * DeliveryCardAddressInfoState.
 */
@Composable
private fun rememberDeliveryCardAddressInfoState(
    context: Context,
    owner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    preferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    orderCardAmount: String?,
    model: PhysicalCardViewModel,
) = remember(model, owner) {
    DeliveryCardAddressInfoState(
        context,
        owner,
        appUtils,
        retrofitUtils,
        preferences,
        analyticsHelper,
        orderCardAmount,
        model,
    )
}
