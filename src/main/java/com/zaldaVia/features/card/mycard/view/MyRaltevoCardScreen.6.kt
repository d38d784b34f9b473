package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Card screen: resolves its view model and helpers, wires up the screen state and effects,
 * and hosts the modal bottom sheet around the card content.
 */
@Composable
fun MyRaltevoCardScreen(
    onBackPressed: () -> Unit,
    scrollToPageIndex: Int = 0,
    udioCardResponse: GetCardResponse? = null,
    saveStateHandle: SavedStateHandle? = null,
    myCardViewModel: MyCardViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val coroutineScope = rememberCoroutineScope()
    val appUtils = get<AppUtils>()
    val authUtil = get<ScreenLockAuthUtil>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()

    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    var currentBottomSheet: BottomSheetScreen by remember { mutableStateOf(BottomSheetScreen.DefaultDialog) }

    // The sheet content is set before show() so the sheet opens with the new screen rather than
    // the previous one.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { screen ->
        currentBottomSheet = screen
        coroutineScope.launch { modalBottomSheetState.show() }
    }

    // Saveable, so a pending message survives configuration changes, unlike the transaction limit
    // flag below.
    val cardStatusChangeDisplayMessage = rememberSaveable { mutableStateOf("") }
    val navigateToSetTransactionLimitScreen = remember { mutableStateOf(false) }

    // Null when no handle is passed, so the consent effect never fires.
    val onConsentSuccess =
        saveStateHandle?.getStateFlow("consent_success", false)?.collectAsStateWithLifecycle()?.value

    // Remembered so the same lambda instance is passed to the screen state on each recomposition.
    val onMessageUpdate: (String) -> Unit = remember(cardStatusChangeDisplayMessage) {
        { message ->
            cardStatusChangeDisplayMessage.value = message
        }
    }

    val screenState = rememberRaltevoCardScreenState(
        context = context,
        initialResponse = udioCardResponse,
        appUtils = appUtils,
        retrofitUtils = retrofitUtils,
        viewModel = myCardViewModel,
        analyticsHelper = analyticsHelper,
        onMessageUpdate = onMessageUpdate,
    )

    LaunchedEffect(onConsentSuccess) {
        if (onConsentSuccess == true) {
            // Clear the flag before showing the sheet so the consent sheet appears once; otherwise
            // a true value still saved in the handle would show it again when the screen comes
            // back.
            saveStateHandle?.set("consent_success", false)
            showBottomSheet.invoke(
                BottomSheetScreen.NCMCConsentBottomSheet(
                    screenState.raltevoCardDetails.value?.cardUid ?: "",
                    ncmcConsentCallback = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }

    LaunchedEffect(cardStatusChangeDisplayMessage.value) {
        if (cardStatusChangeDisplayMessage.value.isNotEmpty()) {
            showBottomSheet.invoke(
                BottomSheetScreen.CardSuccessBottomSheet(
                    "",
                    message = cardStatusChangeDisplayMessage.value,
                    dismissViewOrders = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Requires the screen to be hosted in DashboardActivity; any other host throws
                // ClassCastException on the cast. Auth runs on every resume, not only the first.
                authUtil.performAuth(
                    activity = context as DashboardActivity,
                    callback = {
                        (context as DashboardActivity).finish()
                    },
                )
                // Balance is refetched on every resume, so it reflects changes made elsewhere
                // while the screen was in the background.
                myCardViewModel.getBalance()
            }
        }

        // initObserver is paired with disposeObserver in onDispose, and both run again if the
        // lifecycle owner changes.
        screenState.initObserver()
        lifecycle.addObserver(observer)
        onDispose {
            screenState.disposeObserver()
            lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(screenState.showSuccessBottomSheet.value) {
        if (screenState.showSuccessBottomSheet.value) {
            // Reset first so the key goes back to false; a later true then changes the key and
            // relaunches this effect.
            screenState.showSuccessBottomSheet.value = false
            showBottomSheet.invoke(
                BottomSheetScreen.CardSuccessBottomSheet(
                    "",
                    message = screenState.successBottomSheetMessage.value,
                    dismissViewOrders = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }

    // Resets the sheet and its pending message once the sheet has been hidden
    LaunchedEffect(modalBottomSheetState) {
        snapshotFlow { modalBottomSheetState.currentValue }
            .collect { state ->
                if (state == ModalBottomSheetValue.Hidden) {
                    currentBottomSheet = BottomSheetScreen.DefaultDialog
                    // Clearing the message lets the same text change the key again later; an
                    // identical non-empty message would not relaunch the effect.
                    cardStatusChangeDisplayMessage.value = ""
                    if (navigateToSetTransactionLimitScreen.value) {
                        navigateToSetTransactionLimitScreen.value = false
                    }
                }
            }
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetContent = {
            CardBottomSheetContent(screen = currentBottomSheet)
        },
    ) {
        SetupMyRaltevoCardScreen(
            context = context,
            scrollToPageIndex = scrollToPageIndex,
            coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            myCardScreenState = screenState,
            analyticsHelper = analyticsHelper,
            appUtils = appUtils,
            onBackPressed = onBackPressed,
            showBottomSheet = showBottomSheet,
            navigateToSetTransactionLimitScreen = navigateToSetTransactionLimitScreen,
        )
    }
}
