/*
 * Renders the add debit/credit card form and turns what the user enters into a card payment
 * option. AddVirtualCardWalletScreen resolves dependencies through Koin, builds a Razorpay client
 * from the host activity and a remembered AddVirtualCardWalletScreenState, then passes both to
 * AddCardView. AddCardView keeps TextFieldValue copies of the card number and expiry date so the
 * code can place the cursor. The plain strings, error flags and validity flags live in the shared
 * screen state. handleCardNumberFormatting and handleCardExpiryDateFormatting take a new field
 * value and write the reformatted text to both the field state and the screen state. The verify
 * button stays disabled until isAllFieldFilled passes, and a click runs isValidData before
 * WalletPaymentOptions is emitted through onCardDetailsAdded.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.addmoney.view.AddMoneyUtils
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay
import java.io.IOException
import java.util.Locale
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import com.zaldaVia.features.store.theme.nunito600

private const val EXPIRY_DATE_LENGTH = 3

/**
 * Draws the card form from AddCardViewData and routes every edit through the screen state held in
 * data. Its own checks are isAllFieldFilled, which enables the button, and isValidData, which runs
 * on click. Card number and expiry date are edited through remembered TextFieldValue states so the
 * cursor can be moved by code, while CVV and name are bound straight to the screen state strings.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddCardView(
    data: AddCardViewData,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager: FocusManager = LocalFocusManager.current
    // Seeded once from the screen state with the cursor after the last character, so "4111 1111"
    // starts with the selection at 9. Because remember has no key, later outside changes to
    // cardNumber do not reach this field state by themselves.
    val cardNumberState = remember { mutableStateOf(TextFieldValue(data.screenState.cardNumber.value, TextRange(if (data.screenState.cardNumber.value.isNotEmpty()) data.screenState.cardNumber.value.length else 0))) }
    // Same seeding for the expiry date: "12/" starts with the cursor at 3. The Backspace handler
    // and handleCardExpiryDateFormatting must keep this state and screenState.expiryDate in step.
    val expiryDateState = remember { mutableStateOf(TextFieldValue(data.screenState.expiryDate.value, TextRange(if (data.screenState.expiryDate.value.isNotEmpty()) data.screenState.expiryDate.value.length else 0))) }

    // The weighted content area takes all the height left after the fixed 70dp footer, which keeps
    // the verify button at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) makes this area fill the space the footer leaves. Its grey background shows
        // below the white form block.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(colorResource(R.color.grey_border_color)),
            verticalArrangement = Arrangement.Top,
        ) {
            // White block holding the header and every input. It sizes to its content and ends
            // with a 20dp spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white)),
                verticalArrangement = Arrangement.Top
            ) {
                //StoreCommonHeader
                StoreCommonHeader(
                    title = stringResource(id = R.string.payment_add_debit_credit_card).uppercase(
                        Locale.ROOT
                    ),
                    onBackPressed = {
                        data.onBackPressed()
                        keyboardController?.hide()
                    })

                //title text
                Text(
                    text = stringResource(id = R.string.payment_enter_card_detail),
                    modifier = Modifier.padding(start = 18.dp, top = 19.dp),
                    color = colorResource(R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = Nunito700
                )

                //enter card number
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .clipToBounds()
                ) {
                    // The field is made 16dp wider than its box and shifted 8dp left. With a 300dp
                    // box it is measured at 316dp, and clipToBounds trims whatever spills past the
                    // box. The expiry, CVV and name fields repeat this sizing.
                    val textWidth: Dp = maxWidth + 16.dp
                    // Card number edits go to CardNumberChanged, which receives the local field
                    // state, the whole data object and the focus manager.
                    TextField(
                        value = cardNumberState.value,
                        onValueChange = CardNumberChanged(cardNumberState, data, focusManager),
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredWidth(textWidth)
                            .offset(x = (-8).dp),
                        label = {
                            Text(text = "Card Number")
                        },
                        trailingIcon = {
                            if (data.screenState.cardNetwork.value.isNotEmpty()) {
                                // The network text appears only while cardNetwork is non-empty, so
                                // an empty value leaves the trailing slot blank.
                                Text(
                                    text = data.screenState.cardNetwork.value,
                                    fontSize = 12.sp,
                                    fontFamily = Nunito600
                                )
                            }
                        },
                        isError = data.screenState.errorCardNumber.value,
                        colors = customTextFieldColors(),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }),
                        singleLine = true,
                        maxLines = 1
                    )
                }
                //card number error
                if (data.screenState.errorCardNumber.value) {
                    // In the credit card flow the message comes from ccAddMoneyErrorMessage
                    // instead of this resource. See getErrorText.
                    val stringError = data.getErrorText(
                        stringResource(id = R.string.payment_error_card_number)
                    )
                    // Rendered only while errorCardNumber is true, directly under the card number
                    // field.
                    Text(
                        text = stringError,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.red_amount),
                        fontSize = 10.sp,
                        fontFamily = Nunito600,
                    )
                }
                //enter Expiry date CVV Number
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 15.dp,
                            end = 24.dp
                        ), horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    //Expiry Date
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        BoxWithConstraints(
                            modifier = Modifier.clipToBounds()
                        ) {
                            val textWidth: Dp = maxWidth + 16.dp
                            // Expiry edits go to ExpiryDateChanged with the local field state. The
                            // key handler below undoes a slash that formatting appended.
                            TextField(
                                value = expiryDateState.value,
                                onValueChange = ExpiryDateChanged(expiryDateState, data, focusManager),
                                modifier = Modifier
                                    .onKeyEvent { event ->
                                        // on backspace, drops the separator that was added automatically
                                        if (event.key == Key.Backspace && data.screenState.removeAddedSeparator.value) {
                                            // Only a trailing slash is removed, so "12/" becomes
                                            // "12" and a value without one is left as it is.
                                            // Otherwise, an edit that brings the text back to two
                                            // characters, such as "12", would match the
                                            // two-character branch of
                                            // handleCardExpiryDateFormatting and get its slash
                                            // back.
                                            val trimmedDate = data.screenState.expiryDate.value.removeSuffix("/")
                                            data.screenState.expiryDate.value = trimmedDate
                                            // The field state takes the trimmed text with the
                                            // cursor at its end, so the visible text matches the
                                            // screen state.
                                            expiryDateState.value = expiryDateState.value.copy(
                                                text = trimmedDate,
                                                selection = TextRange(trimmedDate.length)
                                            )
                                            // Clearing the flag means each auto-added slash is
                                            // stripped once. A later Backspace falls through to
                                            // normal deletion.
                                            data.screenState.removeAddedSeparator.value = false
                                        }
                                        // Returning false leaves the key event unconsumed, so the
                                        // text field still handles the key itself.
                                        false
                                    }
                                    .requiredWidth(textWidth)
                                    .offset(x = (-8).dp),
                                label = {
                                    Text(text = "MM/YY")
                                },
                                isError = data.screenState.errorExpiryDate.value,
                                colors = customTextFieldColors(),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        keyboardController?.hide()
                                    }),
                                singleLine = true,
                                maxLines = 1
                            )
                        }

                        //Expiry Date error
                        if (data.screenState.errorExpiryDate.value) {
                            // A fixed resource message. Unlike the card number error, it does not
                            // depend on paymentFlow.
                            Text(
                                text = stringResource(id = R.string.payment_error_expiry_date),
                                modifier = Modifier
                                    .padding(top = 4.dp),
                                color = colorResource(R.color.red_amount),
                                fontSize = 10.sp,
                                fontFamily = Nunito600
                            )
                        }
                    }

                    //CVV number
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 18.dp)
                    ) {
                        BoxWithConstraints(
                            modifier = Modifier.clipToBounds()
                        ) {
                            val textWidth: Dp = maxWidth + 16.dp
                            // CVV is bound directly to the cvvNumber string, not to a
                            // TextFieldValue, so code never moves its cursor.
                            // PasswordVisualTransformation masks the digits on screen only, and
                            // the stored value stays plain.
                            TextField(
                                value = data.screenState.cvvNumber.value,
                                onValueChange = CvvChanged(data, focusManager),
                                modifier = Modifier
                                    .requiredWidth(textWidth)
                                    .offset(x = (-8).dp),
                                label = {
                                    Text(text = "CVV")
                                },
                                isError = data.screenState.errorCVVNumber.value,
                                visualTransformation = PasswordVisualTransformation(),
                                colors = customTextFieldColors(),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        keyboardController?.hide()
                                    }),
                                singleLine = true,
                                maxLines = 1
                            )
                        }
                        //CVV hint
                        Text(
                            text = stringResource(id = R.string.payment_error_cvv_number),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            color = colorResource(R.color.color_text_hint),
                            fontSize = 10.sp,
                            fontFamily = Nunito600
                        )
                    }
                }

                //Card Name
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .clipToBounds()
                ) {
                    val textWidth: Dp = maxWidth + 16.dp
                    // Bound directly to nameOnCard and edited through NameOnCardChanged. It uses a
                    // text keyboard and bold 16sp text, unlike the numeric fields above.
                    TextField(
                        value = data.screenState.nameOnCard.value,
                        onValueChange = NameOnCardChanged(data),
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredWidth(textWidth)
                            .offset(x = (-8).dp),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        label = {
                            Text(text = "Name on Card")
                        },
                        isError = data.screenState.errorNameOnCard.value,
                        colors = customTextFieldColors(),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }),
                        singleLine = true,
                        maxLines = 1
                    )
                }

                //card name error
                if (data.screenState.errorNameOnCard.value) {
                    // Rendered only while errorNameOnCard is true. isValidData sets that flag when
                    // the name length check fails.
                    Text(
                        text = stringResource(id = R.string.payment_error_card_name),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.red_amount),
                        fontSize = 10.sp,
                        fontFamily = Nunito600,
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // Add the footer composable
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(color = colorResource(R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Enabled only when all four validity flags are true. A click still runs the fuller
            // isValidData check, which can reject the card and set error flags.
            StoreCommonFullButton(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
                buttonText = stringResource(id = R.string.cb_verify),
                isButtonEnabled = isAllFieldFilled(data.screenState),
                onContinueClicked = {
                    runCatching {
                        // The keyboard is hidden first, whatever the outcome of validation.
                        // runCatching followed by getOrThrow rethrows any exception raised in this
                        // block, for example from split or from the callback.
                        keyboardController?.hide()
                        // Only the valid case has a branch. When isValidData returns false nothing
                        // is emitted, and the error flags it set drive the error texts.
                        when {
                            isValidData(data.screenState) -> {
                                // Whitespace is stripped from the card number, so "4111 1111 1111
                                // 1111" becomes sixteen digits. The expiry text is split at '/',
                                // so "08/27" gives month "08" and year "27", and index 1 requires
                                // the slash to be present. cardType comes from the view model, not
                                // the screen state.
                                data.onCardDetailsAdded.invoke(
                                    WalletPaymentOptions(
                                        paymentType = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD,
                                        pgPaymentMode = PgPaymentMode.Card.mode,
                                        nameOnCard = data.screenState.nameOnCard.value,
                                        cvv = data.screenState.cvvNumber.value,
                                        cardNumber = data.screenState.cardNumber.value.filter { !it.isWhitespace() },
                                        cardType = data.paymentViewModel.cardType,
                                        cardNetwork = data.screenState.cardNetwork.value,
                                        expiryMonth = data.screenState.expiryDate.value
                                            .split('/')[0],
                                        expiryYear = data.screenState.expiryDate.value
                                            .split('/')[1]
                                    )
                                )
                            }
                        }
                    }.getOrThrow()
                },
            )
        }
    }
}

/**
 * Entry composable. It collects dependencies, builds the Razorpay client and the screen state,
 * then leaves all drawing to AddCardView.
 */
@Composable
fun AddVirtualCardWalletScreen(data: AVCWalletScreenData) {
    val context = LocalContext.current
    // AppUtils, RetrofitUtils and AppPreferences come from Koin and are only passed on into the
    // screen state data.
    val appUtils: AppUtils = get()
    val retrofitUtil: RetrofitUtils = get()
    val lifecycleOwner = LocalLifecycleOwner.current
    val preferences: AppPreferences = get()
    // The same view model instance goes to the screen state and to AddCardView, which reads
    // cardType from it when emitting the option.
    val viewModel: WalletPaymentViewModel = getViewModel(parameters = PaymentViewModelParams())
    // The cast throws ClassCastException when the local context is not a DashboardActivity, so
    // this screen must be hosted by that activity.
    val razorPayID = (context as DashboardActivity)
    // Keyed on razorpayKey, so a new key builds a new Razorpay client.
    val checkout = remember(data.razorpayKey) { Razorpay(razorPayID, data.razorpayKey) }
    // rememberAVCScreenModel is keyed on the Razorpay instance, so a changed razorpayKey also
    // creates a fresh screen state and drops what was typed. A change to paymentFlow or
    // ccAddMoneyAllowed alone does not rebuild it.
    val screenState = rememberAVCScreenModel(
        AddVirtualCardWalletScreenStateData(
            razorpay = checkout,
            paymentViewModel = viewModel,
            context = context,
            appUtils = appUtils,
            paymentFlow = data.paymentFlow,
            ccAddMoneyAllowed = data.ccAddMoneyAllowed,
            appPreferences = preferences,
            retrofitUtils = retrofitUtil,
            lifecycleOwner = lifecycleOwner,
        )
    )
    // paymentFlow and ccAddMoneyErrorMessage are passed again here because AddCardView uses them
    // to choose the card number error text.
    AddCardView(
        AddCardViewData(
            onBackPressed = data.onBackPressed,
            screenState = screenState,
            paymentFlow = data.paymentFlow,
            ccAddMoneyErrorMessage = data.ccAddMoneyErrorMessage,
            onCardDetailsAdded = data.onCardDetailsAdded,
            paymentViewModel = viewModel
        )
    )
}

/**
 * Chooses the card number error text by flow. A paymentFlow of "credit_card" in any letter case
 * gives ccAddMoneyErrorMessage, or an empty string if that is null. Any other flow, including
 * null, gives defaultText.
 */
private fun AddCardViewData.getErrorText(
    defaultText: String
): String {
    val stringError = if (paymentFlow.orEmpty()
            .equals("CREDIT_CARD", true)
    ) {
        ccAddMoneyErrorMessage.orEmpty()
    } else defaultText
    return stringError
}

/**
 * This function is used to format the expiry date of a credit card.
 *
 * @param it The entered date value to be formatted.
 * @param expiryDateState The state of the expiry date input field.
 * @param screenState The current state of the virtual card wallet screen.
 *
 */
fun handleCardExpiryDateFormatting(
    it: TextFieldValue,
    expiryDateState: MutableState<TextFieldValue>,
    screenState: AddVirtualCardWalletScreenState,
) {
    // Input longer than five characters, the length of "MM/YY", is ignored. Neither the screen
    // state nor the field state changes, so the field keeps its previous text.
    if (it.text.length <= 5) {
        // This reads the value from before the assignment below. The error therefore clears on an
        // edit made after the field already held text, not on the first keystroke into an empty
        // field.
        if (screenState.expiryDate.value.isNotEmpty()) {
            screenState.errorExpiryDate.value = false
        }
        // The raw text is stored first, and the branches below may overwrite it with a formatted
        // version.
        screenState.expiryDate.value = it.text
        var value = screenState.expiryDate.value
        when {
            // Two characters without a slash means the month has been typed, for example "05", and
            // a separator is appended.
            value.length == 2 && !value.contains(
                "/"
            ) -> {
                // "00" becomes "12/", "13" becomes "13/" and "05" becomes "05/".
                // value[1].digitToInt() throws IllegalArgumentException when the second character
                // is not a digit.
                val enteredDate: String = if (value == "00") {
                    value.replace("00", "12") + "/"
                } else {
                    if (value[0] == '1' && value[1].digitToInt() > 2) {
                        value.trim() + "/"
                    } else {
                        it.text + "/"
                    }
                }
                screenState.expiryDate.value = enteredDate
                // The cursor moves to the end, after the slash, and composition = null drops any
                // composing region tied to the old text.
                expiryDateState.value = it.copy(
                    text = enteredDate,
                    selection = TextRange(enteredDate.length),
                    composition = null
                )
                // Marks the slash as auto-added, which lets the Backspace handler in AddCardView
                // strip it.
                screenState.removeAddedSeparator.value = true
            }

            // Covers empty input, single characters and three to five characters. A two-character
            // value that already holds a slash, such as "1/", matches neither branch and only
            // updates expiryDate.
            value.length != 2 -> {
                // A first digit above 1 gets a leading zero and a slash, so "5" becomes "05/",
                // while "1" stays as typed for a second digit. digitToInt throws if the first
                // character is not a digit.
                if (value.isNotEmpty() && value[0].digitToInt() > 1) {
                    value = "0$value/"
                }
                screenState.expiryDate.value = value
                expiryDateState.value = it.copy(
                    text = value,
                    selection = TextRange(value.length),
                    composition = null
                )
                // A slash added in this branch is not flagged, so the Backspace handler does not
                // strip it.
                screenState.removeAddedSeparator.value = false
            }
        }
    }
}

/**
 * Formats the entered card number and updates the input field and the screen state
 * with the formatted value.
 *
 * @param it the new input value entered by the user
 */
@Throws(IOException::class)
fun handleCardNumberFormatting(
    it: TextFieldValue,
    cardNumberState: MutableState<TextFieldValue>,
    screenState: AddVirtualCardWalletScreenState
) {
    // Any non-empty edit clears the card number error, even one that the length check below then
    // ignores.
    if (it.text.isNotEmpty()) {
        screenState.errorCardNumber.value = false
    }
    // Only non-whitespace characters count toward the limit, so spaces added by formatting are
    // free. Sixteen digits in groups pass, and a seventeenth is ignored with no state change.
    val realLength = it.text.filter { char -> !char.isWhitespace() }
    if (realLength.length <= 16) {
        val checkString = it.text
        // The output of AddMoneyUtils.getFormattedCardNumber is compared with the raw text to
        // decide how the field state is updated.
        val output = AddMoneyUtils.getFormattedCardNumber(checkString)
        if (output != checkString) {
            // When formatting changed the text, the user's selection no longer lines up with it,
            // so the cursor goes to the end and composition is cleared.
            cardNumberState.value = it.copy(
                text = output,
                selection = TextRange(output.length),
                composition = null
            )
        } else {
            // Unchanged text keeps the user's own selection and composition, so a cursor placed
            // inside the number stays where it was.
            cardNumberState.value = it
        }
        // The screen state mirrors the field text after formatting, spaces included. AddCardView
        // strips them when it builds the payment option.
        screenState.cardNumber.value = cardNumberState.value.text
    }
}

/**
 * This function checks if all the required fields are filled.
 * @param screenState An instance of [AddVirtualCardWalletScreenState] containing the current state of the screen.
 */
fun isAllFieldFilled(screenState: AddVirtualCardWalletScreenState): Boolean {
    // Returns true only when all four screen state validity flags are true. These flags are
    // separate from the error flags that isValidData sets.
    return screenState.isCardNumberValid.value
            && (screenState.isExpiryDateValid.value && screenState.isCVVNumberValid.value
            && screenState.isNameOnCardValid.value)
}

/**
 * Validates the data entered in the fields of the card holder form.
 *
 * @param screenState The state of the screen containing the data entered in the fields of the card holder form.
 * @return A boolean value indicating whether the data entered in the fields of the card holder form is valid or not.
 */
@Throws(IOException::class)
fun isValidData(
    screenState: AddVirtualCardWalletScreenState
): Boolean {
    // Error flags are only ever set to true in this function, never cleared, so an error stays
    // until an input handler resets it. The card number fails when either screen state check
    // returns false.
    if (!screenState.isCardNumberValidByRazorpay() || !screenState.isCreditCardAllowed()) screenState.errorCardNumber.value =
        true
    // The result is compared with == true, so a null from isNotValidExpiryDate leaves the error
    // unset. The "MM/yy" pattern matches formatted text such as "08/27".
    if (AddMoneyUtils.isNotValidExpiryDate(screenState.expiryDate.value, "MM/yy") == true) {
        screenState.errorExpiryDate.value = true
    }
    // The name error is raised only by the screen state's length check. Nothing in this function
    // reads the name text itself.
    if (!screenState.isNameOnCardLengthValid()) screenState.errorNameOnCard.value = true
    // Only the card number, expiry and name error flags decide the result. A flag left true by an
    // earlier call still makes this return false.
    return !screenState.errorCardNumber.value &&
            !screenState.errorExpiryDate.value && !screenState.errorNameOnCard.value
}

/**
 * Keeps one AddVirtualCardWalletScreenState per Razorpay instance. The state is built from the
 * whole data object on first composition and reused across recompositions, so changes to other
 * fields of data are not picked up until razorpay changes.
 */
@Composable
fun rememberAVCScreenModel(
    data: AddVirtualCardWalletScreenStateData
): AddVirtualCardWalletScreenState {
    return remember(data.razorpay) {
        data.run {
            AddVirtualCardWalletScreenState(
                data
            )
        }
    }
}

/**
 * Label with hint colour, 13sp and nunito600, taking its text from payment_card_number. The three
 * lambdas below share this styling.
 */
private val cardNumberLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_card_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
/**
 * Same label styling, with the text from payment_expiry_date.
 */
private val expiryDateLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_expiry_date),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
/**
 * Same label styling, with the text from payment_cvv_number.
 */
private val cvvLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_cvv_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
/**
 * Same label styling, with the text from payment_name_on_card.
 */
private val nameOnCardLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_name_on_card),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
