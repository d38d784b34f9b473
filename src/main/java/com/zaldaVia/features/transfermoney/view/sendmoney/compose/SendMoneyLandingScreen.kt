/*
 * Builds the send-money landing screen in Compose: a chip for each chosen recipient, and a screen
 * that hosts one modal bottom sheet whose content is picked by a WalletBottomSheet value.
 * SendMoneyLandingState exposes boolean flags. Each LaunchedEffect watches one flag, sets it back
 * to false, and opens the matching sheet: order summary, MPIN verification or contact picker. A
 * DisposableEffect registers a lifecycle observer and removes it on dispose. A load-money result
 * arrives as JSON through SavedStateHandle and is removed once handled.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheetContent
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Shows one selected recipient as a round avatar with a cross in the top-end corner. Tapping the
 * cross drops this contact from transferMoneyViewModel.recipientsList, and the label under the
 * avatar is cut to four characters.
 */
@Composable
fun RecipientsItem(
    transferMoneyViewModel: TransferMoneyViewModel, contactInfo : ContactInfo
) {
    Column(Modifier.wrapContentSize().padding(top = 10.dp, end = 10.dp, bottom = 10.dp)) {

        Box(Modifier.wrapContentSize()) {

            RaltevoImage(
                Modifier
                    .padding(4.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.Gray, CircleShape),
                contactInfo.profilePicURL,
                "",
                ContentScale.Inside,
                R.drawable.ic_default_recipient,
                R.drawable.ic_default_recipient
            )

            Image(
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        // Removes the exact ContactInfo this chip was built from, so the chip goes
                        // away through the shared recipient list rather than through any local
                        // state.
                        transferMoneyViewModel.recipientsList.remove(contactInfo)
                    }, painter = painterResource(
                    id = R.drawable.ic_recipient_cross)
            )
        }

        // A null name becomes empty, so the blank check below also covers a missing name.
        var name = contactInfo.name ?: ""

        // Falls back to the mobile number when the name is null, empty or only whitespace. If both
        // are null, the label is empty.
        if (name.isBlank()) {
            name = contactInfo.mobileNumber ?: ""
        }

        // Keeps only the first four characters: "Alexander" shows as "Alex", and a blank name with
        // mobile "9876543210" shows as "9876". Strings of four characters or fewer are left as
        // they are, so substring cannot go out of range.
        if (name.length > 4) {
            name = name.substring(0, 4)
        }
        // The fixed 40.dp width is narrower than the 48.dp avatar box (40.dp plus 4.dp padding on
        // each side), so the short label stays centred under the avatar.
        Text(
            text = name,
            modifier = Modifier
                .width(40.dp)
                .align(
                    Alignment.CenterHorizontally
                ),
            color = colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontFamily = nunito700,
            fontWeight = FontWeight.Normal,
        )
    }
}


/**
 * Hosts the send-money flow. Dependencies default to Koin lookups. When savedStateHandle is null,
 * the load-money result handling below is skipped entirely.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SendMoneyLandingScreen(
    appUtils: AppUtils = get<AppUtils>(),
    retrofitUtils: RetrofitUtils = get<RetrofitUtils>(),
    transferMoneyViewModel: TransferMoneyViewModel = getViewModel<TransferMoneyViewModel>(),
    walletViewModel: WalletDOFViewModel = getViewModel<WalletDOFViewModel>(),
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit
) {

    val context = LocalContext.current
    val authUtil = get<ScreenLockAuthUtil>()
    val keyboardController = LocalSoftwareKeyboardController.current
    val analyticsHelper = get<AnalyticsHelper>()

    val focusManager = LocalFocusManager.current

    // The state object is remembered per view model and context, so it survives recomposition and
    // its flags persist between frames.
    val screenState = rememberSendMoneyLandingState(
        walletViewModel = walletViewModel,
        transferMoneyViewModel = transferMoneyViewModel,
        lifecycleOwner = LocalLifecycleOwner.current,
        context = LocalContext.current,
        appUtils = appUtils,
        retrofitUtils = retrofitUtils,
    )

    // Dummy is the placeholder while no real sheet is shown, because ModalBottomSheetLayout always
    // needs some content.
    var currentBottomSheet by remember {
        mutableStateOf<WalletBottomSheet>(WalletBottomSheet.Dummy)
    }

    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // The content switches before show() starts, so the sheet opens showing the requested layout.
    val openSheet: (WalletBottomSheet) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = it
            bottomSheetState.show()
        }
    }

    // hide() suspends until the closing animation finishes, and only then is the content reset to
    // Dummy. The sheet therefore does not go blank while it slides away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = WalletBottomSheet.Dummy
        }
    }

    // Runs on every recomposition while the sheet is hidden, so a keyboard opened from a field
    // inside a sheet is dismissed once the sheet closes.
    if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
        keyboardController?.hide()
    }

    val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on lifecycle, so observers are set up once per lifecycle and torn down and
    // re-registered only if the lifecycle owner changes.
    DisposableEffect(lifecycle) {
        screenState.addWalletDOFEventObserver()
        screenState.initObserver()
        // Precondition: the screen must be hosted in DashboardActivity, because this cast throws
        // otherwise, and the resume handler and popups need it.
        val activity = context as DashboardActivity
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    focusManager.clearFocus()
                    walletViewModel.getWalletBalance()
                    // On every resume, focus is cleared, the wallet balance is refreshed and
                    // screen-lock auth runs again, for example after the app returns from the
                    // background.
                    authUtil.performAuth(activity, ScreenLockAuthObserver(activity))
                }
                else -> {}
            }
        }
        lifecycle.addObserver(observer)

        // Transaction limits for the "send" type are requested once each time this effect starts,
        // not on every resume.
        transferMoneyViewModel.getTransactionLimits("send")

        val screenStateDisposable = ScreenStateDisposable(screenState)
        // Removing the observer stops a disposed screen from reacting to later resumes. Disposing
        // the wrapper releases what screenState set up.
        onDispose {
            lifecycle.removeObserver(observer)
            screenStateDisposable.dispose()
        }
    }

    if (savedStateHandle != null) {

        // Until the key is set, responseString is null.
        val responseString by
            savedStateHandle.getLiveData<String>("load_money_response").observeAsState()
        // Gson returns null for a null JSON string, so loadMoneyResponse is null when there is no
        // pending result.
        val loadMoneyResponse =
            Gson().fromJson(responseString, LoadMoneyResponse::class.java)

        LaunchedEffect(loadMoneyResponse) {
            // Any result first closes the open sheet. A null or empty status then does nothing
            // further.
            if (loadMoneyResponse != null) {
                closeSheet()
                loadMoneyResponse.let {
                    if (!it.status.isNullOrEmpty()) {
                        // The status is compared case-insensitively: "SUCCESS" or "success" raises
                        // the MPIN flag, and any other non-empty value, such as "failed", shows
                        // the failure popup.
                        if (it.status.equals("success", true)) {
                            screenState.showMPINSheet.value = true
                        } else {
                            DialogUtils.showBottomPopUp(
                                activity = context as DashboardActivity,
                                message = context.getString(R.string.load_money_failed)
                            )
                        }
                    }
                }
                // Consumes the result so the same response is not handled again.
                savedStateHandle.remove<Any>("load_money_response")
            }
        }
    }

    // Flag pattern: the flag is reset before acting, so a later change back to true restarts this
    // effect. The summary opens only when debitInfo is non-null, but the button is re-enabled
    // either way.
    LaunchedEffect(screenState.showOrderSummaryBottomSheet.value) {
        if(screenState.showOrderSummaryBottomSheet.value){
            screenState.showOrderSummaryBottomSheet.value = false
            val debitInfo = screenState.debitInfoResponse.value
            debitInfo?.let {
                openSheet(WalletBottomSheet.SummaryBottomSheet(debitInfoResponse = debitInfo,
                    onContinueClicked = SendMoneyAction(
                            debitInfo,screenState,analyticsHelper,appUtils,context)
                ))
            }
            screenState.isButtonEnable.value = true
        }
    }

    // Opens MPIN verification with the latest error text. The failed-to-set-up view is used only
    // when the MPIN limit is reached; otherwise it is null and the normal entry view shows.
    LaunchedEffect(screenState.showMPINSheet.value){
        if (screenState.showMPINSheet.value){
            screenState.showMPINSheet.value = false
            openSheet(WalletBottomSheet.TwoFABottomSheet(
                errorMessage = screenState.invalidMPInErrorMessage.value,
                walletMpinBottomSheetErrorView = if (screenState.isMPinLimitReached.value) WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW else null,
                onVerifyMpinClicked = SendMoneyFromSheet(closeSheet, screenState)
            )
            )

        }
    }

    // The maximum group size is read at the moment the flag flips, so a later change to the size
    // affects only the next opening.
    LaunchedEffect(screenState.showContactSheet.value){
        if (screenState.showContactSheet.value){
            screenState.showContactSheet.value = false
            val max = screenState.maxGroupMemberSize.value
            openSheet(WalletBottomSheet.SendMoneySheet(ContactSelectedHandler(closeSheet,
                transferMoneyViewModel),GroupSelectedHandler(closeSheet,
                context),max)
            )

        }
    }

    // The single sheet shows whatever currentBottomSheet holds, and its close action goes through
    // closeSheet so the content is reset after hiding.
    ModalBottomSheetLayout(
        sheetContent = {
            WalletBottomSheetContent(
            currentLayout = currentBottomSheet,
            onClose = closeSheet
        ) },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp,
            bottomEnd = 0.dp, bottomStart = 0.dp
        ),
    ) {
        // SpaceBetween pushes the header and list to the top and the button to the bottom.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxSize(),
        ) {
            BackHandler { onBackPressed() }

            Column(Modifier.fillMaxWidth().wrapContentWidth()) {
                ScreenHeader(title = stringResource(id = R.string.send_to_wallet), onBackPressed = onBackPressed)

                LazyColumn(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    content = SendMoneyLandingLazyContent(
                        transferMoneyViewModel, screenState, keyboardController, focusManager
                    ))
            }

            // Clearing focus first closes the keyboard before the summary is requested. weight(1f,
            // fill = false) lets the button use leftover space without stretching, so its height
            // stays 52.dp.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    screenState.showOrderSummaryResponse()
                },
                modifier = Modifier
                    .padding(start = 18.dp, end = 18.dp, bottom = 18.dp)
                    .fillMaxWidth()
                    .weight(weight = 1f, fill = false)
                    .height(52.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.store_cta),
                    disabledBackgroundColor = colorResource(
                        id = R.color.pay_now_bg_blocked_color
                    )
                )
            ) {
                Text(text = context.getString(R.string.pay_now))
            }
        }
    }
}

/**
 * The remember keys are only transferMoneyViewModel and context. A new walletViewModel,
 * lifecycleOwner, appUtils or retrofitUtils does not rebuild the state, which keeps the instances
 * it was first created with.
 */
@Composable
fun rememberSendMoneyLandingState(
    walletViewModel: WalletDOFViewModel,
    transferMoneyViewModel: TransferMoneyViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils
): SendMoneyLandingState = remember(transferMoneyViewModel, context) {
    SendMoneyLandingState(
        walletViewModel,
        transferMoneyViewModel,
        context,
        appUtils,
        retrofitUtils,
        lifecycleOwner
    )
}
