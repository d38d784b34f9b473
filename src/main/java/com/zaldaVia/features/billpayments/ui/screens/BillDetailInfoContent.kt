/*
 * Renders the bill amount section of the bill payment details screen as a Compose column whose
 * amount field reads from and writes to the shared BillPaymentDetailState. The field's text is
 * rebuilt from screenState.amountText on every recomposition, so an edit only sticks when
 * onValueChange stores a parsed number, after which validate refreshes the error flags shown under
 * the field. An edit link, offered only when the fetched bill allows editing, turns isEditable on
 * and marks a pending focus request that a LaunchedEffect carries out once the field is enabled.
 * The save link turns editing off again only while no amount error is set.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R

import java.util.Locale

/**
 * Holds the screen state, context, fetched bill and keyboard controller so that Content can be
 * composed without parameters, and Content mutates screenState directly.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class BillDetailInfoContent constructor(
    private val screenState: BillPaymentDetailState,
    private val context: Context,
    private val fetchBillResponse: FetchBillResponse?,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    fun Content() {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .background(
                    colorResource(id = R.color.bill_payment_details_bg_color)
                ), horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = R.string.bill_amount),
                modifier = Modifier
                    .padding(top = 15.dp),
                color = colorSubheading,
                fontSize = 14.sp,
                fontFamily = nunito600
            )
            val focusColor =
                if (screenState.isEditable.value) colorResource(id = R.color.raltevo_brand_color) else Color.Transparent
            val focusRequester = remember { FocusRequester() }
            val focusPending = remember { mutableStateOf(false) }
            // A zero amount is shown as an empty field rather than a formatted zero, and non-zero
            // amounts are truncated by toInt, so 1250.75 is displayed from "1250".
            val amount = if (screenState.amountText.value == 0.0) ""
            else context.getString(
                R.string.rupee_symbol_format,
                screenState.amountText.value.toInt().toString()
            )
            // Placing the selection at the text's end keeps the cursor after the last digit,
            // because the value is recreated from state on each recomposition.
            val amountText = TextFieldValue(amount, TextRange(amount.length))

            // onValueChange cuts the raw text to 9 characters before the rupee symbol is removed,
            // so the symbol and any formatting count toward that limit.
            BasicTextField(
                value = amountText, onValueChange = { textReceived ->

                    val filteredText = textReceived.text.take(9)
                        .replace(context.getString(R.string.rupee_symbol), "")

                    if (filteredText.toIntOrNull() == null) {
                        // Text that is neither empty nor a whole number, such as "12a", leaves the
                        // state unchanged, so the next recomposition puts back the previous
                        // amount.
                        if (filteredText.isEmpty()) {
                            // Clearing the field stores 0.0, which the display logic above turns
                            // back into an empty string.
                            screenState.amountText.value = 0.0

                        }
                    } else {
                        // Only text that passes toIntOrNull reaches here, so the stored Double
                        // always holds a whole number.
                        screenState.amountText.value = filteredText.toDouble()
                    }

                    screenState.validate()
                },
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .focusRequester(focusRequester),
                enabled = screenState.isEditable.value,
                readOnly = false,
                textStyle = LocalTextStyle.current.copy(
                    color = if (screenState.isEditable.value) colorResource(id = R.color.raltevo_brand_color)
                    else colorResource(id = R.color.order_list_date_color),
                    fontSize = 20.sp,
                    fontFamily = nunito800,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
            )

            // Keyed on both values so the effect reruns after the edit tap recomposes the field as
            // enabled; focus is requested only when both are true.
            LaunchedEffect(focusPending.value, screenState.isEditable.value) {
                if (focusPending.value && screenState.isEditable.value) {
                    // Resetting the flag first makes the focus and keyboard request happen once
                    // per tap rather than on every later rerun.
                    focusPending.value = false
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }

            if (screenState.amountError.value) {
                // The error message is used as the format pattern with no arguments and the
                // default locale.
                Text(
                    text = String.format(
                        Locale.getDefault(),
                        screenState.amountErrorMessage.value
                    ),
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }

            // The edit link appears only when the fetched bill is marked editable, and a null
            // response hides it, and it is hidden while editing is already on.
            if (fetchBillResponse?.editable == true && !screenState.isEditable.value)
                // Tapping turns on edit mode, which enables the field; the field is then
                // focused and the keyboard shown.
                Text(text = stringResource(id = R.string.edit_amount), modifier = Modifier.clickable {
                    screenState.isEditable.value = true
                    focusPending.value = true
                }, style = TextStyle(
                    color = colorResource(id = R.color.follow_these_step_blue),
                    fontSize = 12.sp,
                    fontFamily = nunito700
                ))

            if (screenState.isEditable.value)
                Text(
                    text = stringResource(id = R.string.save),
                    modifier = Modifier
                        .clickable {
                            // Save is ignored while amountError is set, so the user stays in edit
                            // mode until validate clears the error.
                            if (!screenState.amountError.value) {
                                screenState.isEditable.value = false
                            }
                        },
                    style = TextStyle(
                        colorResource(id = R.color.follow_these_step_blue),
                        fontSize = 12.sp,
                        fontFamily = nunito700
                    )
                )

            Spacer(
                Modifier.height(8.dp)
            )
        }
    }
}
