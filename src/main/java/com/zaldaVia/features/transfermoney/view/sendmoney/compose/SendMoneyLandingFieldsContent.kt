/*
 * Draws the send-money form as a full-width column of three single-line fields for recipient
 * number, amount and message, each reading its text from the TransferMoneyViewModel. Edits to the
 * number and amount go to the handlers returned by RecipientNumberChange and AmountChange. The
 * message field writes each new text straight into transferMoneyViewModel.message. A contact icon
 * sits over the right end of the number field, and its click runs ShowContactSheetAction with the
 * view model and screen state. Pressing the Done key in any field hides the software keyboard when
 * a controller was passed, and does nothing when it is null.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.mobile.R

/**
 * User-editable form fields (recipient number, amount, message).
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SendMoneyLandingFieldsContent(
    transferMoneyViewModel: TransferMoneyViewModel,
    keyboardController: SoftwareKeyboardController?,
    screenState: SendMoneyLandingState
) {
    // All three fields share one enabled rule: recipientsList.size < maxSendMemberSize.value. For
    // example, with a maximum of 3, the fields stay editable at 2 recipients but are disabled at
    // 3, since 3 < 3 is false, and then show the light-gray disabled text and indicator colours.
    // The contact icon's click is not gated by this rule. The Box lets the icon overlap the number
    // field, placed at CenterEnd with 16dp top padding. The number and amount fields open a
    // numeric keyboard, while the message field opens a text keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(18.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    TextField(
                        value = transferMoneyViewModel.recipientNumber.value,
                        onValueChange = RecipientNumberChange(transferMoneyViewModel),
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        label = enterMobileNumberLabel,
                        enabled = transferMoneyViewModel.recipientsList.size < screenState.maxSendMemberSize.value,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                            disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                            textColor = colorResource(id = R.color.selected_filter_text_color),
                            backgroundColor = Color.White,
                            focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                            disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                            unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
                        )
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_contact),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterEnd)
                            .clickable(onClick = ShowContactSheetAction(transferMoneyViewModel, screenState))
                    )
                }
            )
            TextField(
                value = transferMoneyViewModel.amountToSend.value,
                onValueChange = AmountChange(transferMoneyViewModel),
                modifier = Modifier
                    .padding(
                        top = 28.dp,
                        bottom = 4.dp
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                label = enterAmountLabel,
                enabled = transferMoneyViewModel.recipientsList.size < screenState.maxSendMemberSize.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    textColor = colorResource(id = R.color.selected_filter_text_color),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
                )
            )
            TextField(
                value = transferMoneyViewModel.message.value,
                onValueChange = { newText ->
                    transferMoneyViewModel.message.value = newText
                },
                modifier = Modifier
                    .padding(
                        top = 28.dp,
                        bottom = 4.dp
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                label = messageOptionalLabel,
                enabled = transferMoneyViewModel.recipientsList.size < screenState.maxSendMemberSize.value,
                keyboardOptions = KeyboardOptions.Default.copy(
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
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    textColor = colorResource(id = R.color.selected_filter_text_color),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text)
                )
            )
        }
    )
}
