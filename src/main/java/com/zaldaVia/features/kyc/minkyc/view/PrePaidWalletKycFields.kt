/*
 * Renders the PAN part of the prepaid wallet KYC form: a PAN number field, first, middle and last
 * name fields, and a read-only date of birth field. Each field takes its text from screenState and
 * sends edits to a handler built from that same state. No local state is kept, so the fields show
 * only what the handlers write back to screenState. An empty error string means no error, because
 * each isError flag and each AnimatedVisibility checks isNotEmpty(). focusManager drives the
 * Next-key chain and the date field's focus handling, keyboardController is used only to hide the
 * keyboard on Done, and context is only passed on to ComposeUtils and DatePickerFocusHandler.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Calls no remember, so each recomposition calls PanFirstNameChanged, PanCardMiddleNameHandler,
 * PanCardLastNameHandler and DatePickerFocusHandler again with screenState and passes the new
 * results straight to the fields. keyboardController may be null, and then pressing Done on the
 * date field does nothing.
 */
@Composable
fun PrePaidWalletKycFields(
    screenState: PrePaidWalletKycState,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    context: Context
) {

    // Outer container with a white background and 10dp horizontal by 15dp vertical padding. The
    // PAN group comes first and the name and date group second, and this order also sets where
    // FocusDirection.Down goes when Next is pressed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.white))
            .padding(horizontal = 10.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // PAN group: label, number field and error line. Its onValueChange uppercases the raw text
        // before passing it on, so typing "abc12" reaches the handler as "ABC12".
        // KeyboardCapitalization.Characters is only a request to the keyboard, so the uppercase()
        // call is what makes the handler's input uppercase. PanNumberChanged(screenState) is
        // called inside the lambda, so a new handler is built on each edit instead of once per
        // composition.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Label
            Text(
                text = "Enter the exact name and date of birth as on PAN",
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(start = 12.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.roboto_bold))
            )

            // Pan card number input
            TextField(
                value = screenState.panNumber.value,
                onValueChange = { PanNumberChanged(screenState)(it.uppercase()) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = nunito700
                ),
                label = {
                    Text(stringResource(id = R.string.type_num_on_pan))
                },
                isError = screenState.panNumberErrorMessage.value.isNotEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(
                            FocusDirection.Down
                        )
                    }
                ),
                colors =
                TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.category_title),
                    backgroundColor = colorResource(id = R.color.white),
                    focusedIndicatorColor = colorResource(id = R.color.color_navy_blue),
                    focusedLabelColor = colorResource(id = R.color.color_navy_blue)
                )
            )
            // Pan card number error message
            AnimatedVisibility(visible = screenState.panNumberErrorMessage.value.isNotEmpty()) {
                // Reads panNumberErrorMessage again rather than a captured copy. When the message
                // is cleared, this Text is still composed while the exit animation runs, so it
                // shows the current, already empty, value as it collapses.
                Text(
                    text = screenState.panNumberErrorMessage.value,
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = colorResource(id = R.color.text_field_error_color),
                    style = MaterialTheme.typography.caption
                )
            }
        }

        // Name and date-of-birth group. Unlike the PAN field, the name fields store text as typed
        // (an edit past 10 characters is dropped). Their Characters capitalization is only a keyboard hint, so lowercase input
        // can still reach screenState.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // First Name input
            TextField(
                value = screenState.panCardFirstName.value,
                onValueChange = PanFirstNameChanged(screenState),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = nunito700
                ),
                label = {
                    Text(
                        text = stringResource(id = R.string.lbl_first_name)
                    )
                },

                isError = screenState.panNameErrorMessage.value.isNotEmpty(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(
                            FocusDirection.Down
                        )
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.category_title),
                    backgroundColor = colorResource(id = R.color.white),
                    errorCursorColor = colorResource(id = R.color.text_field_error_color),
                    focusedIndicatorColor = colorResource(id = R.color.color_navy_blue),
                    errorIndicatorColor = colorResource(id = R.color.text_field_error_color),
                    focusedLabelColor = colorResource(id = R.color.color_navy_blue),
                    errorLabelColor = colorResource(id = R.color.text_field_error_color)
                )
            )

            // Middle and last name sit side by side here. The three name fields share
            // panNameErrorMessage, so one non-empty message turns all three red at once. The Row
            // has no fillMaxWidth, so it takes only the width its children ask for, up to the
            // width of the parent column. Pressing Next moves focus by on-screen position
            // (FocusDirection.Down), not by the order of the fields in this code.
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // Middle Name input
                TextField(
                    value = screenState.panCardMiddleName.value,
                    onValueChange = PanCardMiddleNameHandler(screenState),
                    modifier = Modifier.width(135.dp),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito700
                    ),
                    label = {
                        Text(
                            text = stringResource(id = R.string.lbl_middle_name)
                        )
                    },
                    isError = screenState.panNameErrorMessage.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(
                                FocusDirection.Down
                            )
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.category_title),
                        backgroundColor = colorResource(id = R.color.white),
                        errorCursorColor = colorResource(id = R.color.text_field_error_color),
                        focusedIndicatorColor = colorResource(id = R.color.color_navy_blue),
                        errorIndicatorColor = colorResource(id = R.color.text_field_error_color),
                        focusedLabelColor = colorResource(id = R.color.color_navy_blue),
                        errorLabelColor = colorResource(id = R.color.text_field_error_color)
                    )
                )

                // A fixed 34dp gap. With the 135dp middle name field before it, the last name
                // field starts 135 + 34 = 169dp from the Row's start. It has no width modifier, so
                // its width is the TextField default, limited by the space that is left.
                Spacer(modifier = Modifier.width(34.dp))

                // Last name input
                TextField(
                    value = screenState.panCardLastName.value,
                    onValueChange = PanCardLastNameHandler(screenState),
                    modifier = Modifier,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = nunito700
                    ),
                    label = {
                        Text(
                            text = stringResource(id = R.string.lbl_last_name)
                        )
                    },
                    isError = screenState.panNameErrorMessage.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(
                                FocusDirection.Down
                            )
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.category_title),
                        backgroundColor = colorResource(id = R.color.white),
                        errorCursorColor = colorResource(id = R.color.text_field_error_color),
                        focusedIndicatorColor = colorResource(id = R.color.color_navy_blue),
                        errorIndicatorColor = colorResource(id = R.color.text_field_error_color),
                        focusedLabelColor = colorResource(id = R.color.color_navy_blue),
                        errorLabelColor = colorResource(id = R.color.text_field_error_color)
                    )
                )
            }

            // DoB input in pan card
            TextField(
                value = screenState.dob.value,
                onValueChange = { },
                modifier = Modifier
                    .onFocusChanged {
                        // The first of two focus listeners on this field. On each change of focus
                        // state it passes context and a flag to ComposeUtils.performClickAction.
                        // The flag is true once dob holds text, for example after a date is
                        // picked, and false while dob is "". The second listener,
                        // DatePickerFocusHandler, is on the same field, so every focus change
                        // reaches both. The field is read-only and its onValueChange ignores
                        // input, so its text changes only when screenState.dob is changed
                        // elsewhere. Pressing Next on a name field can move focus Down into this
                        // field, and that also fires both listeners.
                        ComposeUtils.performClickAction(
                            isTextFieldEnabled = !screenState.dob.value.isNullOrEmpty(),
                            context
                        )
                    }
                    // Gaining focus opens the date picker; the chosen date is the dob.
                    .onFocusChanged(DatePickerFocusHandler(context, focusManager, screenState))
                    .padding(top = 28.dp, bottom = 4.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                readOnly = true,
                label = { Text(text = stringResource(id = R.string.pan_date_of_birth)) },
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_calendar_light_gray),
                        modifier = Modifier.size(18.dp),
                        contentDescription = ""
                    )
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.store_product_title_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color)
                )
            )

            // If error name not exactly match error is display
            AnimatedVisibility(visible = screenState.panNameErrorMessage.value.isNotEmpty()) {
                // This shared name error appears below the date field instead of under the name
                // row. The same message sets isError on the three name fields, but the date field
                // has no isError argument, so it keeps its normal colors while the message is
                // shown. Like the PAN error, it is hidden when the string is empty and reads the
                // current value during its exit animation.
                Text(
                    text = screenState.panNameErrorMessage.value,
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = colorResource(id = R.color.text_field_error_color),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
