package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.zaldaVia.features.checkout.ui.getMaskedCardNumber
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

/**
 * Renders one saved card row. clickedCard is the card the user tapped, which drives the radio
 * button and the CVV prompt. isCardSelected is the card whose CVV has been confirmed, which drives
 * the highlight and the confirmation text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun VirtualCardPreviewAddMoney(
    state: AddMoneyScreenState,
    option: WalletPaymentOptions,
    onPaymentOptionSelected: (option: WalletPaymentOptions, shouldEnableCTA: Boolean) -> Unit,

    ) {
    // This may be null when no keyboard controller is available. The Done action then does
    // nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Tapping anywhere on the row makes this card the clicked one and calls
    // onPaymentOptionUnselect. This happens even when the card is already the clicked or confirmed
    // one.
    val cardModifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = {
                state.clickedCard.value = option.tokenId
                state.onPaymentOptionUnselect()
            }
        )
    // Only the confirmed card is highlighted. A card that is merely tapped keeps the white
    // background.
    val bgColor =
        if (option.tokenId == state.isCardSelected.value) colorResource(R.color.virtual_card_list_bg) else colorResource(
            R.color.white
        )

    Row(
        modifier = cardModifier.background(bgColor),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.padding(start = 43.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A remote icon is used when displayIcon is present, with the grey drawable shown on
            // failure. Otherwise the generic card icon is drawn.
            if (option.displayIcon != null) {
                RaltevoImage(
                    urlRequest = option.displayIcon
                        ?: "",
                    drawableId = R.drawable.ic_raltevo_grey,
                    fitType = R.drawable.ic_raltevo_grey,
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .size(32.dp)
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
                .padding(start = 10.dp, end = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The title is skipped when it is null or empty.
                    option.displayTitle?.let {
                        if (it.isNotEmpty()) {
                            RenderText(
                                text = it.toString(),
                                color = colorResource(id = R.color.category_title),
                                fontWeight = FontWeight.Bold,
                                textSize = 12.sp
                            )
                        }
                    }
                    val maskedCardNumber = ("" + option.cardNumber).getMaskedCardNumber()

                    RenderText(
                        text = maskedCardNumber,
                        color = colorResource(id = R.color.store_light_gray_text),
                        textSize = 11.sp
                    )
                }

                // onClick is null so the radio takes no taps of its own. Taps go to the clickable
                // row, and the radio only mirrors clickedCard.
                RadioButton(
                    selected = option.tokenId == state.clickedCard.value,
                    onClick = null,
                    modifier = Modifier
                        .padding(end = 4.dp),
                    colors = RadioButtonDefaults.colors(selectedColor = menuItemSelectedColor)
                )
            }

            // The CVV entry row appears only for the tapped card while it is not yet confirmed.
            // Once Done sets isCardSelected to this card's tokenId, the row disappears.
            if (state.isCardSelected.value != option.tokenId && state.clickedCard.value == option.tokenId) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    TextField(
                        modifier = Modifier.weight(1.3f),
                        value = state.cvvNumber.getOrDefault(option.tokenId, ""),
                        onValueChange = {
                            if (it.length <= 3) {
                                // CVVs are kept per card in a map keyed by tokenId, with a null
                                // tokenId stored under "". Switching cards therefore keeps each
                                // card's partly typed value.
                                state.cvvNumber[(option.tokenId ?: "")] = it
                                state.isCVVNumberValid.value = it.length == 3
                            }
                        },
                        label = { Text(text = "CVV") },
                        colors = customTextFieldColors(),
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        })
                    )
                    // Enablement and the click handler both check for exactly three stored
                    // characters. A click can therefore never confirm a card with a shorter CVV.
                    Button(
                        onClick = {
                            if ((state.cvvNumber[option.tokenId ?: ""]
                                    ?: "").length == 3
                            ) {
                                // The card is marked confirmed before the parent is told. The
                                // parent receives a copy of the option carrying the entered CVV,
                                // with true to enable the CTA.
                                state.isCardSelected.value = option.tokenId
                                onPaymentOptionSelected.invoke(
                                    option.copy(
                                        cvvNumber = state.cvvNumber[option.tokenId]
                                    ), true
                                )
                            }

                        },
                        enabled = (state.cvvNumber[option.tokenId ?: ""]
                            ?: "").length == 3,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                            .height(40.dp),
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        border = if (state.isCVVNumberValid.value) BorderStroke(
                            1.dp,
                            color = colorResource(id = R.color.store_cta)
                        ) else BorderStroke(
                            1.dp,
                            color = colorResource(id = R.color.pay_now_bg_blocked_color)
                        ),

                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (state.isCVVNumberValid.value) colorResource(
                                id = R.color.card_cvv_button_background
                            ) else colorResource(
                                id = R.color.white
                            ),
                            disabledBackgroundColor = colorResource(id = R.color.white)
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.done),
                            fontFamily = nunito700,
                            color = if ((state.cvvNumber[option.tokenId ?: ""]
                                    ?: "").length == 3
                            ) Color.Black else colorResource(
                                id =
                                R.color.pay_now_bg_blocked_color
                            ),
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                        )

                    }
                }
            }

            // The status line shows only under the tapped card. It shows a check and the confirmed
            // text once the CVV is accepted, and the CVV prompt before that.
            if (state.clickedCard.value == option.tokenId) {
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp, bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (state.isCardSelected.value == option.tokenId) {
                        RaltevoImage(
                            Modifier
                                .padding(end = 5.dp)
                                .size(12.dp), urlRequest = "", drawableId = R.drawable.ic_min_kyc_tnc_check
                        )
                    }

                    Text(
                        text = if (state.isCardSelected.value == option.tokenId) stringResource(id = R.string.you_have_entered_cvv) else stringResource(
                            id = R.string.payment_error_cvv_number
                        ),
                        color = if (state.isCardSelected.value == option.tokenId) colorResource(id = R.color.category_title) else colorResource(
                            id = R.color.color_text_hint
                        ),
                        fontFamily = nunito600, fontSize = 11.sp
                    )
                }
            }
        }
    }

    // Runs once when this card first enters composition, not on every recomposition. If the card
    // is already the confirmed one, it marks the CVV valid again and re-notifies the parent with
    // the CTA enabled. It passes the option as it is, not the copy carrying cvvNumber that the
    // Done button sends.
    LaunchedEffect(key1 = Unit) {
        if (option.tokenId == state.isCardSelected.value) {
            state.isCVVNumberValid.value = true
            onPaymentOptionSelected.invoke(option, true)
        }
    }
}
