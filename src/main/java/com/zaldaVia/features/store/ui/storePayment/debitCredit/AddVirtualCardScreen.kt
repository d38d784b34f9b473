/*
 * Renders the form for adding a debit or credit card in the store payment flow, with a modal
 * bottom sheet that opens when card validation reports an error. AddVirtualCardScreen creates a
 * Razorpay client and one shared AddVirtualCardScreenState, then hosts AddCardView inside a
 * ModalBottomSheetLayout whose body is chosen by ModelBottomSheetContent. Field edits go through
 * change handlers that write into the shared state. The card number and expiry fields also keep
 * local TextFieldValue copies so the cursor can be moved after reformatting. The verify button
 * runs isValidData and then validateCard, and the response flags on the state drive two
 * LaunchedEffects: one opens the error sheet, the other passes a StorePaymentOptions built by
 * handleCardDetails to the caller.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.addmoney.view.AddMoneyUtils
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.getNunito400
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.store.theme.getNunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import kotlin.text.digitToInt

/**
 * Top-level screen. onCardDetailsAdded receives the card details once the validation-success flag
 * turns true, and onRaltevoWalletCardResponse runs when the continue button in the error sheet is
 * pressed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddVirtualCardScreen(
    razorpayKey: String,
    isWalletSetUp: Boolean = false,
    onCardDetailsAdded: (StorePaymentOptions) -> Unit,
    onRaltevoWalletCardResponse: () -> Unit,
    onBackPressed: () -> Unit,
    paymentViewModel: EPPaymentViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val lifecycle = LocalLifecycleOwner.current
    val pref: AppPreferences = get()
    val coroutineScope = rememberCoroutineScope()
    // The context is cast to DashboardActivity, so this screen must be composed inside that
    // activity or the cast throws ClassCastException. remember has no keys, so the client is built
    // once and a later change to razorpayKey is not picked up.
    val rPayClient: MutableState<Razorpay> = remember {
        mutableStateOf(Razorpay(context as DashboardActivity, razorpayKey))
    }
    // The sheet starts hidden; it is opened by nController and closed by the sheet's own close
    // icon or continue button.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val dialogScreen = remember {
        mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
    }
    // Sets which sheet to draw before showing it, so the sheet composes the right body as it
    // opens; show() suspends, hence the coroutine launch.
    val nController: (screen: BottomSheetScreen) -> Unit = {
        dialogScreen.value = it
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }

    // The same state object survives recompositions because its inputs stay equal; rPayClient is
    // never reassigned here, so the client key stays stable.
    val screenModel: AddVirtualCardScreenState =
        rememberAddVirtualCardScreenModel(
            context,
            appUtils,
            rPayClient.value,
            pref,
            retrofitUtils,
            paymentViewModel,
            lifecycle
        )

    val roundedCornerShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            ModelBottomSheetContent(
                dialogScreen.value,
                screenModel, coroutineScope, modalBottomSheetState,
                continueWithRaltevoWallet = {
                    coroutineScope.launch {
                        // Hiding runs in its own coroutine, so onRaltevoWalletCardResponse is
                        // called at once rather than after the hide animation ends.
                        modalBottomSheetState.hide()
                    }
                    onRaltevoWalletCardResponse()
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = roundedCornerShape,
    ) {
        AddCardView(
            isWalletSetUp,
            onBackPressed,
            screenModel,
            onCardDetailsAdded,
            nController,
        )
    }
}
/**
 * Chooses the sheet body from currentBottomSheet; only RaltevoCardBottomSheet has real content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModelBottomSheetContent(
    currentBottomSheet: BottomSheetScreen,
    screenState: AddVirtualCardScreenState,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    continueWithRaltevoWallet: () -> Unit
) {
    when (currentBottomSheet) {
        is BottomSheetScreen.RaltevoCardBottomSheet -> {
            RaltevoCardBottomSheet(
                screenState,
                coroutineScope,
                modalBottomSheetState,
                continueWithRaltevoWallet
            )
        }

        else -> {
            // Every other screen, including the initial DefaultDialog, draws a 10dp blank spacer.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Error sheet showing a title, a message, and either a close icon or a continue button, depending
 * on isContinueWithRaltevoCardButton.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RaltevoCardBottomSheet(
    screenState: AddVirtualCardScreenState,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    continueWithRaltevoWallet: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 20.dp)
        ) {
            // The close icon is drawn only while the continue button is hidden, so exactly one of
            // the two controls appears.
            if (!screenState.isContinueWithRaltevoCardButton.value) Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .size(16.dp)
                    .align(Alignment.End)
                    .clickable {
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }
                    }
            )
            Text(
                text = stringResource(id = R.string.card_validation_error_title),
                color = colorResource(R.color.category_title),
                fontSize = 24.sp,
                fontFamily = getNunito700()
            )
            // Uses the message stored in the state when it is non-null and falls back to the
            // default error string otherwise.
            Text(
                text = screenState.cardValidationErrorMessage.value
                    ?: stringResource(
                        id = R.string.card_validation_error_message
                    ),
                modifier = Modifier.padding(top = 18.dp),
                color = colorResource(R.color.card_validation_message_color),
                fontSize = 13.sp,
                fontFamily = getNunito400()
            )

            if (screenState.isContinueWithRaltevoCardButton.value) {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(colorResource(R.color.white)),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The continue button is always enabled and only forwards to
                    // continueWithRaltevoWallet, which hides the sheet and notifies the caller.
                    StoreCommonFullButton(
                        buttonText = stringResource(id = R.string.continue_with_raltevo_card_button),
                        isButtonEnabled = true,
                        onContinueClicked = {
                            continueWithRaltevoWallet()
                        },
                        modifier = Modifier
                            .padding(horizontal = 18.dp, vertical = 9.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

/**
 * Builds the screen state once per distinct set of inputs. If any input stops being equal, a new
 * state replaces the old one and the typed values held in it are lost.
 */
@Composable
fun rememberAddVirtualCardScreenModel(
    context: Context,
    appUtils: AppUtils,
    razorpay: Razorpay,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    paymentViewModel: EPPaymentViewModel,
    lifecycleOwner: LifecycleOwner
): AddVirtualCardScreenState {
    return remember(
        context,
        appUtils,
        razorpay,
        appPreferences,
        retrofitUtils,
        paymentViewModel,
        lifecycleOwner
    ) {
        AddVirtualCardScreenState(
            context,
            appUtils,
            razorpay,
            appPreferences,
            retrofitUtils,
            paymentViewModel,
            lifecycleOwner
        )
    }
}

/**
 * Form body. The text fields read and write screenState; showBottomSheet opens the error sheet
 * when validation fails; onCardDetailsAdded gets the result when validation succeeds.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddCardView(
    isWalletSetUp: Boolean,
    onBackPressed: () -> Unit,
    screenState: AddVirtualCardScreenState,
    onCardDetailsAdded: (StorePaymentOptions) -> Unit,
    showBottomSheet: (BottomSheetScreen) -> Unit,
) {

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The local value is seeded from the stored expiry with the cursor at the end, e.g. "07/27"
    // gives cursor 5. remember has no keys, so this seeding happens only once.
    val expiryDateState = remember {
        mutableStateOf<TextFieldValue>(
            TextFieldValue(
                screenState.expiryDate.value, TextRange(
                    if(screenState.expiryDate.value.isNotEmpty()){
                        screenState.expiryDate.value.length
                    }else{
                        0
                    }
                )
            )
        )
    }
    // Seeded the same way as the expiry state: the stored number with the cursor after its last
    // character.
    val cardNumberState = remember {
        mutableStateOf<TextFieldValue>(
            TextFieldValue(
                screenState.cardNumber.value, TextRange(
                    if (screenState.cardNumber.value.isNotEmpty())
                        screenState.cardNumber.value.length
                    else
                        0
                )
            )
        )
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives the fields all remaining height, which keeps the 70dp button column
        // pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(colorResource(R.color.grey_border_color))
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
            ) {
                StoreCommonHeader(
                    title = stringResource(R.string.payment_add_debit_credit_card)
                        .uppercase(),
                    onBackPressed = remember(onBackPressed, keyboardController) {
                        {
                            onBackPressed()
                            keyboardController?.hide()
                        }
                    }
                )
                Text(
                    text = stringResource(R.string.payment_enter_card_detail),
                    modifier = Modifier.padding(start = 18.dp, top = 19.dp),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = getNunito700()
                )

                // BoxWithConstraints supplies maxWidth, so the field can be laid out 16dp wider
                // than the box and shifted 8dp left; clipToBounds cuts whatever falls outside the
                // box. The other three fields use the same arrangement.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .clipToBounds()
                ) {
                    // NumberPassword brings up a numeric keypad, Done only hides the keyboard, and
                    // the trailing text shows the detected card network or nothing.
                    TextField(
                        value = cardNumberState.value,
                        onValueChange = CardNumberChangeHandler(cardNumberState, screenState, focusManager),
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredWidth(maxWidth + 16.dp)
                            .offset(x = (-8).dp),
                        label = { Text(text = "Card Number") },
                        trailingIcon = {
                            Text(
                                text = screenState.cardNetwork.value.orEmpty(),
                                fontSize = 12.sp,
                                fontFamily = getNunito600()
                            )
                        },
                        isError = screenState.errorCardNumber.value,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done

                        ), keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        maxLines = 1,
                        colors = customTextFieldColors()
                    )
                }
                // Shown while errorCardNumber is true. isValidData sets that flag, and
                // handleCardNumberFormatting clears it on any non-empty input.
                if (screenState.errorCardNumber.value) {
                    Text(
                        text = stringResource(id = R.string.payment_error_card_number),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.red_amount),
                        fontSize = 10.sp,
                        fontFamily = getNunito600()
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 15.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        BoxWithConstraints(
                            modifier = Modifier
                                .clipToBounds()
                        ) {
                            TextField(
                                value = expiryDateState.value,
                                onValueChange = ExpiryChangeHandler(expiryDateState, screenState, focusManager),
                                modifier = Modifier
                                    // Backspace drops the automatically added "/" separator
                                    .onKeyEvent { keyEvent ->
                                        if (keyEvent.key == Key.Backspace) {
                                            // Acts only when the text is exactly "/" or the last
                                            // formatting pass set removeAddedSeparator. Every
                                            // slash is stripped and the cursor moves to the end,
                                            // e.g. "07/" becomes "07" with the cursor at 2.
                                            if (expiryDateState.value.text.isNotEmpty() && (expiryDateState.value.text == "/" || screenState.removeAddedSeparator.value)) {
                                                expiryDateState.value = expiryDateState.value.copy(
                                                    text = expiryDateState.value.text.replace(
                                                        "/",
                                                        ""
                                                    ),
                                                    selection = TextRange(
                                                        expiryDateState.value.text.replace(
                                                            "/",
                                                            ""
                                                        ).length
                                                    )
                                                )
                                                // Returning true consumes the key, so the field does
                                                // not also delete the digit before the removed
                                                // slash.
                                                return@onKeyEvent true
                                            }
                                        }
                                        // Any other key, or a backspace outside the cases above,
                                        // goes on to the text field's normal handling.
                                        return@onKeyEvent false
                                    }
                                    .requiredWidth(maxWidth + 16.dp)
                                    .offset(x = (-8).dp),
                                label = { Text(text = "Expiry (MM/YY)") },
                                isError = screenState.errorExpiryDate.value,
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = ImeAction.Done

                                ), keyboardActions = KeyboardActions(onDone = {
                                    keyboardController?.hide()
                                }),
                                singleLine = true,
                                maxLines = 1,
                                colors = customTextFieldColors()
                            )
                        }
                        // Shown while errorExpiryDate is true; the flag is cleared by
                        // handleCardExpiryDateFormatting once a previous entry exists.
                        if (screenState.errorExpiryDate.value) {
                            Text(
                                text = stringResource(id = R.string.payment_error_expiry_date),
                                modifier = Modifier.padding(top = 4.dp),
                                color = colorResource(id = R.color.red_amount),
                                fontSize = 10.sp,
                                fontFamily = getNunito600()
                            )
                        }
                    }
                    Column(modifier = Modifier
                        .weight(1f)
                        .padding(start = 18.dp)) {
                        BoxWithConstraints(
                            modifier = Modifier
                                .clipToBounds()
                        ) {
                            // CVV binds straight to the state's string with no local cursor state,
                            // and PasswordVisualTransformation masks the digits as dots.
                            TextField(
                                value = screenState.cvvNumber.value,
                                onValueChange = CvvChangeHandler(screenState, focusManager),
                                modifier = Modifier
                                    .requiredWidth(maxWidth + 16.dp)
                                    .offset(x = (-8).dp),
                                label = { Text(text = "CVV") },
                                isError = screenState.errorCVVNumber.value,
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = ImeAction.Done

                                ), keyboardActions = KeyboardActions(onDone = {
                                    keyboardController?.hide()
                                }),
                                singleLine = true,
                                maxLines = 1,
                                colors = customTextFieldColors()
                            )
                        }
                        // This helper line is always shown in the hint color; it does not depend
                        // on errorCVVNumber.
                        Text(
                            text = stringResource(id = R.string.payment_error_cvv_number),
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(id = R.color.color_text_hint),
                            fontSize = 10.sp,
                            fontFamily = getNunito600()
                        )
                    }
                }

                BoxWithConstraints(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .clipToBounds()
                ) {
                    // The name field also binds directly to the state string, and
                    // NameChangeHandler handles every edit.
                    TextField(
                        value = screenState.nameOnCard.value,
                        onValueChange = NameChangeHandler(screenState),
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredWidth(maxWidth + 16.dp)
                            .offset(x = (-8).dp),
                        isError = screenState.errorNameOnCard.value,
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        label = { Text(text = "Name on Card") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done

                        ), keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        maxLines = 1,
                        colors = customTextFieldColors()
                    )
                }

                // Shown while errorNameOnCard is true; isValidData sets the flag when
                // isNameOnCardLengthValid fails.
                if (screenState.errorNameOnCard.value) {
                    Text(
                        text = stringResource(id = R.string.payment_error_card_name),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.red_amount),
                        fontSize = 10.sp,
                        fontFamily = getNunito600()
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Enabled only when all four validity flags are true. The click still runs
            // isValidData, which can raise error flags that the enable check does not consider.
            StoreCommonFullButton(
                buttonText = stringResource(id = R.string.cb_verify),
                isButtonEnabled = isAllFieldFilled(
                    screenState,
                ),
                onContinueClicked = {
                    if (isValidData(screenState)) {
                        // The outcome of validateCard comes back through the
                        // isCardValidResponseError and isCardValidResponseSuccess flags that the
                        // effects below watch.
                        screenState.validateCard(isWalletSetUp)
                    }
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            keyboardController?.hide()
                        },
                        500,
                    )

                },
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp)
            )

        }
    }
    // Keyed on the error flag. Resetting it to false after opening the sheet lets the next error
    // change the key from false to true and run the effect again; without the reset, a repeat
    // error would leave the key unchanged and the sheet would stay closed.
    LaunchedEffect(screenState.isCardValidResponseError.value) {
        if (screenState.isCardValidResponseError.value) {
            screenState.isCardValidResponseError.value = false
            showBottomSheet(BottomSheetScreen.RaltevoCardBottomSheet)
        }
    }
    // The success flag is not reset here, so the details are handed over when it changes to true,
    // and again if this effect re-enters composition while the flag is still true.
    LaunchedEffect(screenState.isCardValidResponseSuccess.value) {
        if (screenState.isCardValidResponseSuccess.value) {
            handleCardDetails(screenState, onCardDetailsAdded)
        }
    }
}

/**
 * Copies the validated card fields from the state into one StorePaymentOptions and hands it to the
 * caller.
 */
fun handleCardDetails(
    screenState: AddVirtualCardScreenState,
    onCardDetailsAdded: (StorePaymentOptions) -> Unit
) {
    onCardDetailsAdded(
        StorePaymentOptions(
            // credit_card or debit_card: the order is placed with this card's details under that method.
            paymentType = screenState.cardType.value,
            displayTitle = screenState.cardType.value,
            cardNumber = screenState.cardNumber.value.filterNot { it.isWhitespace() },
            cvv = screenState.cvvNumber.value,
            cardType = screenState.cardType.value,
            nameOnCard = screenState.nameOnCard.value,
            cardNetwork = screenState.cardNetwork.value,
            expiryMonth = screenState.expiryDate.value.split('/')[0],
            expiryYear = screenState.expiryDate.value.split('/')[1]
        )
    )
}

/**
 * Formats the MM/YY field as the user types. It inserts the slash after a two-digit month, pads a
 * leading digit 2 to 9 with a zero, and writes the result to both screenState.expiryDate and the
 * local field value.
 */
fun handleCardExpiryDateFormatting(
    it: TextFieldValue,
    expiryDateState: MutableState<TextFieldValue>,
    screenState: AddVirtualCardScreenState,
) {
    // Text longer than five characters, e.g. "07/275", is ignored, and the field keeps its
    // previous value.
    if (it.text.length <= 5) {
        // This reads the stored value before it is overwritten, so the error clears only when an
        // earlier entry existed.
        if (screenState.expiryDate.value.isNotEmpty()) {
            screenState.errorExpiryDate.value = false
        }
        // The raw text is stored first; the branches below may replace it with a formatted
        // version.
        screenState.expiryDate.value = it.text
        screenState.expiryDate.value.let { text ->
            if (text.length == 2 && text.contains("/").not()) {
                // "00" becomes "12/", and any other pair gets a slash appended, e.g. "07" becomes
                // "07/" and "13" becomes "13/"; both arms of the '1' case add the slash.
                screenState.expiryDate.value = when (text) {
                    "00" -> text.replace("00", "12") + "/"
                    else -> when (text[0]) {
                        '1' -> when {
                            text[1].digitToInt() > 2 -> text.trim() + "/"
                            else -> it.text + "/"
                        }

                        else -> it.text + "/"
                    }
                }
                expiryDateState.value = it.copy(
                    text =  screenState.expiryDate.value,
                    selection = TextRange(screenState.expiryDate.value.length)
                )
               // Tells the backspace handler that the slash was inserted automatically and should
               // be removed as a unit.
               screenState.removeAddedSeparator.value = true
            } else {
                // A two-character text that already holds a slash, e.g. "1/", updates only
                // screenState.expiryDate; expiryDateState is left unchanged here.
                if (text.length != 2) {
                    // Empty text stays empty, and a first digit of 0 or 1 is kept as typed ("1",
                    // "07/2"). A first digit from 2 to 9 is taken as a one-digit month, so "5"
                    // becomes "05/".
                    screenState.expiryDate.value = when (text) {
                        "" -> text
                        else -> when (text[0].digitToInt()) {
                            0, 1 -> text
                            else -> "0$text" + "/"
                        }
                    }
                    expiryDateState.value = it.copy(
                        text =  screenState.expiryDate.value,
                        selection = TextRange(screenState.expiryDate.value.length)
                    )
                    // The flag is cleared on this path, including the "5" to "05/" case where a
                    // slash was added.
                    screenState.removeAddedSeparator.value = false
                }
            }
        }
    }
}

/**
 * Limits the card number to 16 non-space characters, reformats it through AddMoneyUtils, and
 * mirrors the result into screenState.cardNumber.
 */
fun handleCardNumberFormatting(
    it: TextFieldValue,
    cardNumberState: MutableState<TextFieldValue>,
    screenState: AddVirtualCardScreenState,
) {
    // Any non-empty input clears the card number error raised by an earlier verify attempt.
    if (it.text.isNotEmpty()) {
        screenState.errorCardNumber.value = false
    }
    // Only spaces are excluded from this count, so a 17th digit is dropped and the field keeps its
    // previous value.
    if (it.text.filterNot { it.isWhitespace() }.length <= 16) {
        val cardNumberWithSpace = AddMoneyUtils.getFormattedCardNumber(it.text)
        // The cursor jumps to the end only when formatting changed the text; otherwise the
        // incoming value is kept with its own selection.
        if (cardNumberWithSpace != it.text) {
            cardNumberState.value = it.copy(
                text = cardNumberWithSpace,
                selection = TextRange(cardNumberWithSpace.length)
            )
        } else {
            cardNumberState.value = it
        }
        // The stored number keeps the formatting spaces; they are removed only in
        // handleCardDetails.
        screenState.cardNumber.value = cardNumberState.value.text
    }
}

/**
 * Drives the verify button's enabled state from the four validity flags kept on the state; it sets
 * no error flags itself.
 */
fun isAllFieldFilled(
    screenState: AddVirtualCardScreenState,
): Boolean = screenState.isCardNumberValid.value && screenState.isExpiryDateValid.value && screenState.isCVVNumberValid.value && screenState.isNameOnCardValid.value

/**
 * Raises error flags for the card number, expiry and name, but never clears them; clearing happens
 * in the field change handlers. CVV is not checked here.
 */
fun isValidData(
    screenState: AddVirtualCardScreenState,
): Boolean {
    if (!screenState.isValidCardNumber()) {
        screenState.errorCardNumber.value = true
    }
    // Only a true result marks the expiry as invalid, so a null result from isNotValidExpiryDate
    // counts as valid.
    if (AddMoneyUtils.isNotValidExpiryDate(screenState.expiryDate.value, "MM/yy") == true) {
        screenState.errorExpiryDate.value = true
    }
    if (!screenState.isNameOnCardLengthValid()) {
        screenState.errorNameOnCard.value = true
    }
    // This tests the flags rather than this pass's checks, so an error flag left from an earlier
    // attempt also blocks validation.
    if (screenState.errorCardNumber.value || screenState.errorExpiryDate.value || screenState.errorNameOnCard.value) {
        return false
    }
    return true
}
