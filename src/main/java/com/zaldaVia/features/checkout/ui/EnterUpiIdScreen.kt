/*
 * Shows a screen where the user types a UPI ID and taps Verify, then hands the trimmed ID to the
 * caller once it is validated. The text, the button-enabled flag, the error message and the
 * validated flag live in an EnterUPIIdScreenState that rememberEnterUPIIdScreenState keeps across
 * recompositions. Typing updates the text, enables the button for non-empty input and clears any
 * error. Tapping Verify calls validateVPA on the state, and when isVPAValidated turns true a
 * LaunchedEffect reports the ID and clears the flag.
 */
package com.zaldaVia.features.checkout.ui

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.getViewModel

/**
 * The view model defaults to one supplied by Koin's getViewModel, so a caller only needs to pass
 * it to share or replace an instance.
 */
@Composable
fun EnterUpiIdScreen(
    onUpiValidated: (String, Boolean) -> Unit,
    onBackPressed: () -> Unit,
    viewModel: StorePaymentViewModel = getViewModel(),
) {
    // The state is keyed on context, lifecycle owner and view model, so it is rebuilt, losing the
    // entered text, only when one of them changes.
    val state: EnterUPIIdScreenState = rememberEnterUPIIdScreenState(
        context = LocalContext.current,
        lifecycleOwner = LocalLifecycleOwner.current,
        viewModel = viewModel
    )
    /*
    REPORT A VALIDATED UPI-ID ONCE AND RESET THE FLAG
     */
    LaunchedEffect(state.isVPAValidated.value) {
        // The effect restarts on every change of the flag, including the reset to false below, so
        // this check keeps that second run from reporting again.
        if (state.isVPAValidated.value) {
            // Surrounding spaces are stripped only from what is reported while the field keeps the
            // raw text, so " name@bank " is passed on as "name@bank".
            onUpiValidated(state.enteredUpiId.value.trim(), true)
            // Clearing the flag lets a later successful verify flip it back to true and change the
            // effect key again; left true, a second validation would not restart the effect.
            state.isVPAValidated.value = false
        }
    }
    /*
    UI CONSTRUCT FOR ENTER UPI-ID SCREEN
     */
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Going back clears the text and disables the button, so the held state does not keep the
        // old entry for as long as it survives.
        StoreCommonHeader(
            title = stringResource(R.string.enter_upi_id).uppercase(), onBackPressed = {
                onBackPressed()
                state.enteredUpiId.value = ""
                state.isButtonEnabled.value = false
            })

        // weight(1f) makes this grey area take all the height left after the header and the bottom
        // bar, which pushes the Verify row to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(id = R.color.grey_border_color)),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.white))
                    .padding(horizontal = 20.dp, vertical = 10.dp), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.enter_your_upi_id),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = nunito600
                )
                // Every edit clears the error, so the red message and error styling disappear as
                // soon as the text changes. The button is enabled for any non-empty text,
                // including spaces only.
                TextField(
                    value = state.enteredUpiId.value,
                    onValueChange = {
                        state.enteredUpiId.value = it
                        state.isButtonEnabled.value = it.isNotEmpty()
                        state.showInvalidVPAError.value = ""
                    },
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    label = {},
                    isError = state.showInvalidVPAError.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    maxLines = 1,
                    colors = customTextFieldColors()
                )

                // An empty string means no error, so the red message is shown only while the error
                // text is non-empty.
                if (state.showInvalidVPAError.value.isNotEmpty()) {
                    Text(
                        text = state.showInvalidVPAError.value,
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
                    color = "#323232".parseColor(),
                    fontSize = 11.sp,
                    fontFamily = nunito400
                )
            }
        }

        Column(verticalArrangement = Arrangement.Bottom) {
            CustomDivider(Modifier.fillMaxWidth(), 1.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)),
                horizontalArrangement = Arrangement.Start,
            ) {
                // The loader is fixed off, so the button never shows one here, whatever
                // validateVPA does.
                ContinueButtonTile(
                    buttonText = stringResource(R.string.text_verify_),
                    isButtonEnabled = state.isButtonEnabled.value,
                    modifier = Modifier.padding(10.dp),
                    showButtonLoader = false,
                    onContinueClicked = {
                        state.validateVPA()
                    })
            }
        }
    }
}

@Composable
fun rememberEnterUPIIdScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModel: StorePaymentViewModel,
): EnterUPIIdScreenState {
    // remember with these three keys returns the same EnterUPIIdScreenState across recompositions
    // and builds a new one only when the context, lifecycle owner or view model passed in differs.
    return remember(key1 = context, key2 = lifecycleOwner, key3 = viewModel) {
        EnterUPIIdScreenState(
            context,
            lifecycleOwner,
            viewModel
        )
    }
}
