package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.mobile.R

/**
 * Shows one saved card as a payment option. Until it is selected it offers a CVV field and a Done
 * button. Once selected, it shows a confirmation line and reports the option through
 * onPaymentOptionSelected with true.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VirtualCardPreview(
    screenState: PaymentScreenState,
    paymentOptions: StorePaymentOptions,
    onPaymentOptionSelected: (StorePaymentOptions, Boolean) -> Unit
) {

    // Used to move focus on once three CVV characters are entered. The keyboard controller can be
    // null, so hiding the keyboard is a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The row background follows selection, so the selected card stands out from the white
    // unselected ones.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (screenState.isCardSelected.value) colorResource(R.color.virtual_card_list_bg) else colorResource(
                R.color.white
            )),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .padding(start = 43.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // With no remote icon, a bundled card icon is drawn. A remote icon shows the grey logo
            // while loading and on error.
            if (paymentOptions.displayIcon != null) {
                RaltevoImage(
                    imageurl = paymentOptions.displayIcon,
                    modifier = Modifier.padding(top = 14.dp),
                    errorImageRes = R.drawable.ic_raltevo_grey,
                    placeholderRes = R.drawable.ic_raltevo_grey
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_crditdebit_icon),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 14.dp)
                )
            }

        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 16.dp, end = 11.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Weight 1 lets the title and masked number take all width left in the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The title line is left out when the title is null or empty, so the masked
                    // number moves up.
                    if (!paymentOptions.displayTitle.isNullOrEmpty()) {
                        RenderText(
                            text = paymentOptions.displayTitle.toString(),
                            style = FontWeight.Bold,
                            color = colorResource(id = R.color.category_title),
                            fontSize = 12.sp
                        )
                    }

                    RenderText(
                        text = getMaskedCardNumber(
                            paymentOptions.cardNumber.toString()
                        ),
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 11.sp
                    )
                }
            }
            // CVV entry is only composed while the card is unselected. Selecting it removes the
            // field and button.
            if (!screenState.isCardSelected.value) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier,
                ) {
                    // The field and the Done button share the row by weight 1.3 to 1, so the field
                    // gets about 57% of the width.
                    TextField(
                        value = screenState.cvvNumber.value,
                        onValueChange = { newText ->
                            // CVV holds at most 3 digits; a complete one moves focus on and marks it valid
                            if (newText.length <= 3) {
                                // Only the length is checked. Input over 3 characters is dropped
                                // whole, so the field keeps its previous value.
                                screenState.cvvNumber.value = newText
                                if (newText.length == 3) {
                                    // Focus moves down to the next focusable element once the CVV
                                    // reaches three characters.
                                    focusManager.moveFocus(FocusDirection.Down)
                                    screenState.isCVVNumberValid.value = true
                                } else screenState.isCVVNumberValid.value = false
                            }
                        },
                        modifier = Modifier.weight(1.3f),
                        label = { Text(text = "CVV") },
                        isError = false,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        maxLines = 1,
                        colors = customTextFieldColors()
                    )


                    // The CVV is copied into paymentOptions before the callback, so the receiver
                    // gets the option with its CVV set. Setting isCardSelected then hides this row
                    // on the next recomposition.
                    Button(
                        onClick = {
                            paymentOptions.cvv = screenState.cvvNumber.value
                            screenState.isCardSelected.value = true
                            onPaymentOptionSelected(paymentOptions, true)
                        },
                        elevation = null,
                        border = if (screenState.isCVVNumberValid.value) BorderStroke(
                            1.dp,
                            colorResource(id = R.color.store_cta)
                        ) else BorderStroke(
                            1.dp,
                            colorResource(id = R.color.pay_now_bg_blocked_color)
                        ),
                        shape = RoundedCornerShape(8.dp), colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.white),
                            disabledBackgroundColor = colorResource(
                                id = R.color.white
                            )
                        ),
                        modifier = Modifier.padding(start = 8.dp)
                            .weight(1f)
                            .height(40.dp),
                        enabled = screenState.isCVVNumberValid.value,
                    ) {
                        Text(
                            text = stringResource(id = R.string.done),
                            color = if (screenState.isCVVNumberValid.value) colorResource(id = R.color.store_cta) else colorResource(
                                id = R.color.pay_now_bg_blocked_color
                            ),
                            fontSize = 16.sp,
                            fontFamily = nunito700,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 5.dp, bottom = 20.dp),
            ) {
                // The check mark appears only once the card is selected.
                if (screenState.isCardSelected.value) {
                    RaltevoImage(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(12.dp),
                        errorImageRes = R.drawable.ic_min_kyc_tnc_check,
                        imageurl = ""
                    )
                }

                // The same line shows the confirmation once selected, and the CVV prompt before
                // that.
                Text(
                    text = if (screenState.isCardSelected.value) stringResource(R.string.you_have_entered_cvv) else stringResource(
                        R.string.payment_error_cvv_number
                    ),
                    color = if (screenState.isCardSelected.value)
                        colorResource(
                            id = R.color.category_title
                        )
                    else colorResource(id = R.color.color_text_hint),
                    fontSize = 11.sp,
                    fontFamily = nunito600
                )
            }
        }
    }
    // The Unit key makes this run once, on first composition only. If the card is already selected
    // then, the CVV is marked valid and the selection is reported again. A later change to
    // isCardSelected does not rerun this.
    LaunchedEffect(Unit) {
        if (screenState.isCardSelected.value) {
            screenState.isCVVNumberValid.value = true
            onPaymentOptionSelected(paymentOptions, true)
        }
    }
}
