/*
 * Shows a screen where the user types a UPI ID and taps a verify button. All input, error and
 * button state lives in a remembered EnterUPIIdScreenStateWallet built from the Koin-provided view
 * model and utilities. Typing updates the state's text, error flag and button flag, and the button
 * calls validateVPA on that state. A LaunchedEffect that watches the state's validity flag then
 * reports the trimmed ID and its validity to the caller through onUpiValidated. Back navigation
 * informs the caller first and then clears the entered text, so the remembered state starts empty
 * next time.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Label composable showing the upi_id string at 11sp in the semibold Nunito face.
 */
private val upiIdLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.upi_id),
        fontSize = 11.sp,
        fontFamily = nunito600
    )
}

@Composable
fun EnterUpiIdScreenWallet(
    onUpiValidated: (upiId: String, isValid: Boolean) -> Unit,
    onBackPressed: () -> Unit
) {
    val localContext = LocalContext.current
    // Shared flag and observer that watch the view model's validity state for this screen
    val destroyObserver = Ref.BooleanRef()
    // Ref.BooleanRef is a plain mutable holder; its element is set to false before the holder is
    // handed to ComposeUtils.createObserver below.
    destroyObserver.element = remember { false }
    val destroyObserverLocal =
        remember { ComposeUtils.createObserver(localContext, destroyObserver) }
    // parametersOf(null) gives Koin a single null constructor parameter when it resolves the view
    // model.
    val viewModel: WalletPaymentViewModel =
        koinViewModel<WalletPaymentViewModel>(parameters = { parametersOf(null) })
    // The remembered observer is registered against the current lifecycle owner, so delivery of
    // noNetWorkErrorEvent follows that owner's lifecycle.
    viewModel.noNetWorkErrorEvent
        .observe(LocalLifecycleOwner.current, destroyObserverLocal)
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val retrofitUtils: RetrofitUtils = get()
    val appUtils: AppUtils = get()
    // Built once and then reused; see rememberEnterUPIIdScreenState for which arguments are kept.
    val state: EnterUPIIdScreenStateWallet =
        rememberEnterUPIIdScreenState(viewModel, context, lifecycleOwner, appUtils, retrofitUtils)

    // Runs on first composition and again each time isValidVpa changes, so a repeated validation
    // that yields the same value does not report again. The ID is trimmed, so " name@bank " is
    // reported as "name@bank".
    LaunchedEffect(
        key1 = state.isValidVpa.value
    ) {
        onUpiValidated(state.enteredUpiId.value.trim(), state.isValidVpa.value)
    }


    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    )
    {
        // The caller is notified first; afterwards the remembered state is reset to empty text
        // with the verify button disabled.
        StoreCommonHeader(
            title = stringResource(R.string.enter_upi_id).uppercase(),
            onBackPressed = {
                onBackPressed()
                state.enteredUpiId.value = ""
                state.isButtonEnabled.value = false
            }
        )
        // weight(1f) makes this column take all the height left after the header, which pushes the
        // divider and button row to the bottom of the screen.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(id = R.color.grey_border_color))
        )
        {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.white))
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {

                Text(
                    text = stringResource(R.string.enter_your_upi_id),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = nunito600
                )

                // Each edit sets the error flag and the button flag from emptiness alone. An empty
                // value shows the error and disables Verify, while any non-empty text, even
                // spaces, hides the error and enables Verify. No format check happens here.
                TextField(
                    value = state.enteredUpiId.value,
                    onValueChange = {
                        state.enteredUpiId.value = it
                        state.showInvalidUpiIdError.value = it.isEmpty()
                        state.isButtonEnabled.value = it.isNotEmpty()

                    },
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    label = {
                        Text(text = stringResource(R.string.enter_upi_id))
                    },
                    isError = state.showInvalidUpiIdError.value,

                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    maxLines = 1,
                    colors = customTextFieldColors()
                )
                // Shown only while the error flag is set. Its text is read from state.errorMessage
                // rather than from a fixed resource.
                if (state.showInvalidUpiIdError.value) {
                    Text(
                        text = state.errorMessage.value,

                        modifier = Modifier

                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        color = Color.Red,
                        fontSize = 10.sp,
                        fontFamily = nunito600
                    )
                }

                Text(
                    text = stringResource(R.string.collect_request_will_be_sent_to_upi_id),


                    modifier = Modifier.padding(top = 20.dp),

                    color = parseColor("#323232"), fontSize = 11.sp, fontFamily = nunito400
                )
            }


        }
        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            CustomDivider(
                Modifier.fillMaxWidth(), thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)),

                horizontalArrangement = Arrangement.Start

            ) {



                // Enabled only while isButtonEnabled is true. The click hands validation to the
                // state, and the outcome reaches the caller through the LaunchedEffect above.
                ContinueButtonTile(
                    stringResource(R.string.text_verify_),
                    state.isButtonEnabled.value,
                    Modifier.padding(10.dp)
                ) {
                    state.validateVPA()
                }

            }
        }
    }


}

/**
 * remember has no keys, so the state is created on the first call and later calls return that same
 * instance even if a different view model, context or utility is passed. The arguments are
 * reordered for the constructor, which takes the lifecycle owner first.
 */
@Composable
fun rememberEnterUPIIdScreenState(
    paymentViewModel: WalletPaymentViewModel,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils
): EnterUPIIdScreenStateWallet {
    return remember {
        EnterUPIIdScreenStateWallet(
            lifecycleOwner,
            paymentViewModel,
            context,
            appUtils,
            retrofitUtils
        )
    }
}
