/*
 * Builds the prepaid-wallet KYC screen in Jetpack Compose: a header, a card of PAN detail fields,
 * a continue button and a terms row, all inside a modal bottom sheet layout. A remembered
 * PrePaidWalletKycState, built from Koin-provided helpers and the view model, holds the flags the
 * UI reads, such as button enablement, the loader and panVerified. When panVerified turns true,
 * the screen clears it and opens the OTP authentication sheet. Either sheet callback hides the
 * sheet, and a collector then resets the sheet content to the default. KycBottomSheetContent picks
 * what the sheet renders from the current BottomSheetScreen value.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun PrePaidWalletKycScreen(
    onBackPressed: () -> Unit,
    viewModel: PrePaidWalletKycViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val scope = rememberCoroutineScope()
    val analyticsWrapper: AnalyticsWrapper = get()
    // The state object is created once and reused on every recomposition, so the fields, the
    // button and the effects below all read and write the same instance.
    val state = rememberPanDetailsScreenState(
        context,
        lifecycleOwner,
        appUtils,
        analyticsWrapper,
        retrofitUtils,
        viewModel
    )

    // The sheet starts hidden and opens only through showBottomSheet.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Remembered sheet content; DefaultDialog makes KycBottomSheetContent render only a small
    // spacer.
    var bottomSheetScreen by remember {
        mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
    }

    // The content is assigned before the show animation is launched, so the sheet already shows
    // the new screen when it slides up; show() suspends, which is why it runs in the remembered
    // coroutine scope.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { screen: BottomSheetScreen ->
        bottomSheetScreen = screen
        scope.launch {
            bottomSheetState.show()
        }
    }
    // Reset the sheet content once the sheet has been dismissed
    LaunchedEffect(bottomSheetState) {
        // snapshotFlow emits whenever currentValue changes, so the reset runs however the sheet
        // reaches Hidden, whether through the hide() calls below or through the layout's own
        // dismissal.
        snapshotFlow { bottomSheetState.currentValue }.collect {
            if (it == ModalBottomSheetValue.Hidden) {
                bottomSheetScreen = BottomSheetScreen.DefaultDialog
            }
        }
    }
    // Keyed on the flag's value, so the effect restarts on each change. For example, false to true
    // opens the sheet and sets the flag back to false; that restarts the effect with false, which
    // does nothing, and leaves the flag ready for the next true.
    LaunchedEffect(state.panVerified.value){
        if (state.panVerified.value){
            state.panVerified.value = false
            // Both callbacks only hide the sheet; clearing its content is left to the currentValue
            // collector above.
            showBottomSheet(

                BottomSheetScreen.SetUpPrepaidCardOTPAuthBottomSheet(
                    onOTPAuthSuccess = {
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    },
                    onClose = {
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    }
                )

            )
        }
    }

    // sheetContent reads bottomSheetScreen, so the sheet recomposes with the new screen as soon as
    // showBottomSheet assigns it.
    ModalBottomSheetLayout(
        sheetContent = {
            KycBottomSheetContent(
                currentBottomSheet = bottomSheetScreen
            )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 10.dp, topEnd = 10.dp
        )
    ) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {

            StoreCommonHeader(
                stringResource(R.string.set_up_your_free_prepaid_wallet),
                onBackPressed
            )
            // weight(1f) gives this column all remaining height, which pushes the divider, button
            // and terms rows to the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(colorResource(R.color.white)),
                verticalArrangement = Arrangement.Top
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(1.dp, Color(0x1A7D7D7D)),
                    elevation = 0.dp
                ) {
                    // The fields get the focus manager and keyboard controller so they can move
                    // focus and control the soft keyboard themselves.
                    PrePaidWalletKycFields(state, focusManager, keyboardController, context)
                }
            }
            Column(verticalArrangement = Arrangement.Bottom) {
                CustomDivider(
                    Modifier.fillMaxWidth(),
                    1.dp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white)),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Enabled and loading states come from the screen state, so they update as
                    // those values change. A tap verifies the PAN details (and hides the keyboard).
                    ContinueButtonTile(
                        stringResource(R.string.continue_btn_string),
                        state.isContinueButtonEnabled.value,
                        Modifier.padding(10.dp),
                        state.showButtonLoader.value,
                        OtpRequestAction(analyticsWrapper, state, keyboardController)
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(17.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The box is always drawn checked and its change handler is empty, so tapping
                    // it changes nothing.
                    Checkbox(
                        checked = true,
                        modifier = Modifier.padding(top = 5.dp),
                        onCheckedChange = { },
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(R.color.follow_these_step_blue)
                        )
                    )
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(10.dp)
                    ) {
                        // The terms text and the terms label are passed with navy blue colour and
                        // no decoration to build one annotated string.
                        val annotatedString = getAnnotatedString(
                            stringResource(R.string.tnc_raltevo_pay),
                            stringResource(R.string.terms_Conditions_new),
                            TextDecoration.None,
                            colorResource(R.color.color_navy_blue)
                        )
                        // The click handler ignores the tapped offset and only clears focus, which
                        // drops focus from the PAN fields above.
                        ClickableText(
                            text = annotatedString,
                            modifier = Modifier.padding(top = 0.dp),
                            onClick = {
                                focusManager.clearFocus()
                            }
                        )
                    }
                }
            }

        }
    }
}

@Composable
fun KycBottomSheetContent(currentBottomSheet: BottomSheetScreen?) {
    // A null value or any screen other than the OTP sheet falls through to a 10 dp spacer, so the
    // sheet always has some content to measure.
    when (currentBottomSheet) {
        is BottomSheetScreen.SetUpPrepaidCardOTPAuthBottomSheet -> {
            // The callbacks stored in the BottomSheetScreen value are passed on unchanged, so the
            // sheet screen triggers the hide calls defined where the sheet was opened.
            SetUpPrepaidCardOTPAuthBottomSheetScreen(
                onOTPAuthSuccess = currentBottomSheet.onOTPAuthSuccess,
                closeBottomSheet = currentBottomSheet.onClose
            )
        }

        else -> {
            Spacer(modifier = Modifier.size(10.dp))
        }
    }

}

/**
 * remember has no keys here, so the state is built on the first composition only. Later
 * recompositions with a different context, lifecycle owner or view model keep the first instance.
 */
@Composable
private fun rememberPanDetailsScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    tracker: AnalyticsWrapper,
    retrofitUtils: RetrofitUtils,
    viewModel: PrePaidWalletKycViewModel
): PrePaidWalletKycState = remember {
    // Arguments are passed positionally and must stay in the constructor's order.
    PrePaidWalletKycState(
        context,
        lifecycleOwner,
        appUtils,
        tracker,
        retrofitUtils,
        viewModel
    )
}
