package com.zaldaVia.features.addmoney.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.mobile.R

// When editable, shows the amount entry field, its error message and the quick-add buttons;
// otherwise shows the amount to add, derived from the purchase amount and wallet balance.
@Composable
private fun AmountView(
    amountEntered: MutableState<Int>,
    editable: Boolean,
    purchasedAmount: String?,
    amountToAdd: String?,
    screenState: AddMoneyScreenState
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 15.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,


        ) {
        if (editable) {

            Spacer(modifier = Modifier.padding(top = 18.dp))
            Row(
                Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start
            ) {

                Text(
                    modifier = Modifier.padding(end = 10.dp),
                    text = stringResource(id = R.string.add_money_to_wallet),
                    style = TextStyle(
                        color = Color(0xFF004899),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))
            }

            // Zero is shown as a literal "₹0" rather than through the format string.
            val text = if (amountEntered.value != 0) context.getString(
                R.string.rupee_symbol_format,
                amountEntered.value.toString()
            ) else "₹0"
            // Rebuilt on every recomposition from amountEntered, with the cursor at the end. The
            // field therefore always shows the last accepted amount, not the raw keystrokes, and
            // new digits append at the end.
            var amountFieldValue = TextFieldValue(
                text,
                TextRange(text.length)
            )

            TextField(
                value = amountFieldValue,
                onValueChange = {

                    val amount = it.text.take(9)
                    val stringAmount =
                        amount.replace(context.getString(R.string.rupee_symbol), "")
                    if (stringAmount.toIntOrNull() == null) {
                        // Text that is neither a number nor empty leaves amountEntered unchanged.
                        // On the next recomposition the field reverts to the previous amount,
                        // which discards the rejected keystroke.
                        if (stringAmount.isEmpty()) {
                            // Clearing the field resets the amount to 0, which is then shown as
                            // "₹0".
                            amountEntered.value = 0
                        }
                    } else {
                        // Cannot overflow: the input is cut to 9 characters, so the largest value
                        // is 999,999,999, below Int.MAX_VALUE.
                        amountEntered.value = stringAmount.toInt()
                    }


                    screenState.validate(amountEntered.value)

                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                trailingIcon = {
                    if (screenState.amountError.value) Icon(
                        painterResource(id = R.drawable.ic_error),
                        null,
                        tint = MaterialTheme.colors.error
                    )
                },
                isError = screenState.amountError.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {

                    focusManager.clearFocus(force = false)
                    keyboardController?.hide()

                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.category_title),
                    backgroundColor = Color.White,
                    cursorColor = colorResource(R.color.category_title),
                    focusedIndicatorColor = Color(0x33004899),
                    unfocusedIndicatorColor = Color(0x33004899),
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Red
                )
            )


            AnimatedVisibility(visible = screenState.amountError.value) {
                // The content of AnimatedVisibility stays composed during its exit animation. This
                // check drops the message, and stops hiding the keyboard, as soon as the error
                // clears.
                if (screenState.amountError.value) {
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Runs on every recomposition while the error is shown. This keeps the
                    // keyboard hidden so the message stays visible.
                    keyboardController?.hide()


                    Text(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 5.dp)
                            .fillMaxWidth(),
                        text = screenState.amountErrorMessage.value,
                        color = Color.Red,
                        fontSize = 8.sp,
                        fontFamily = getNunito600(),
                        textAlign = TextAlign.Start,
                    )
                }
            }



            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {

                AmountClip(
                    stringResource(R.string.txt_new_100),
                    screenState.selectedAmount.value == 100
                ) {


                    // The quick-add buttons add to the current amount rather than replace it. For
                    // example, 250 followed by a tap on 500 gives 750, and two taps on 100 add
                    // 200. The amount is validated only after the update, so the error state
                    // reflects the new total.
                    amountEntered.value = amountEntered.value + 100



                    screenState.validate(amountEntered.value)

                    // selectedAmount only drives the chip highlight. Typing in the field does not
                    // clear it.
                    screenState.selectedAmount.value = 100
                }

                Spacer(
                    modifier = Modifier
                        .padding(start = 17.dp)
                )



                AmountClip(
                    stringResource(R.string.txt_new_500), screenState.selectedAmount.value == 500
                ) {


                    amountEntered.value = amountEntered.value + 500


                    screenState.validate(amountEntered.value)

                    screenState.selectedAmount.value = 500
                }
                Spacer(
                    modifier = Modifier
                        .padding(start = 17.dp)
                )

                AmountClip(
                    stringResource(R.string.txt_new_1000),
                    screenState.selectedAmount.value == 1000
                ) {


                    amountEntered.value = amountEntered.value + 1000

                    screenState.validate(amountEntered.value)


                    screenState.selectedAmount.value = 1000
                }

            }
        } else {


            // With no amountToAdd, the amount is the purchase minus the wallet balance. For
            // example, a purchase of "1200" with a balance of 500 gives 700. A null or non-numeric
            // purchase amount gives 0.
            if (amountToAdd.isNullOrEmpty()) {
                screenState.amount.value = purchasedAmount?.toIntOrNull()
                    ?.let { it - screenState.walletBalance.value } ?: 0
            }

            val rechargeAmount =
                stringResource(R.string.amount) +
                        " " + stringResource(
                    R.string.rupee_symbol_format,
                    screenState.amount.value
                )
            Text(
                rechargeAmount,
                Modifier.padding(
                    top = 10.dp,
                    bottom = 6.dp
                ),
                color = colorResource(R.color.color_navy_blue),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )


            // The purchase and balance breakdown appears only when a purchase amount was given.
            if (!purchasedAmount.isNullOrEmpty()) {
                Text(
                    stringResource(
                        R.string.purchase_amt_and_wallet_balance,
                        purchasedAmount,
                        screenState.walletBalance.value.toString()
                    ),
                    Modifier.padding(
                        bottom = 10.dp
                    ),
                    color = colorResource(R.color.store_light_gray_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

    }

}
