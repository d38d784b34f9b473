/*
 * Builds the Compose screen for activating a physical card by entering a 12-digit card number.
 * ActivatePhysicalCardScreen wraps a LazyColumn in a modal bottom sheet layout. The LazyColumn's
 * content comes from ActivatePhysicalCardLazyContent, which receives the remembered screen state,
 * a callback that picks and opens a sheet, and the sheet state. ActivatePhysicalCardView draws the
 * entry field, its error message, the continue button and an order link. It reads and writes the
 * shared ActivatePhysicalCardScreenState, and the continue button is enabled only while that
 * state's isContinueButtonEnabled flag is true.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.card.activatephysical.state.ActivatePhysicalCardScreenState
import com.zaldaVia.features.card.mycard.view.CardBottomSheetContent
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.util.CreditCardNumberTransformation
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActivatePhysicalCardScreen(
    udioCardResponse: GetCardResponse?,
    isForCorporateCard: Boolean? = false,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Scope tied to this composition; it is needed because modalBottomSheetState.show() is a
    // suspend call and cannot run directly inside the click lambdas.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden and opens only through showBottomSheet.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    // Holds which content the sheet renders; CardBottomSheetContent reads it on every
    // recomposition of the sheet.
    val currentBottomSheet = remember {
        mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
    }
    // Remembered without a key, so the state is built from the first udioCardResponse only; a
    // later response passed to this screen does not rebuild it.
    val screenState = rememberActivatePhysicalCardScreenState(udioCardResponse)
    // Sets the sheet content before launching show(), so the sheet never opens with the previous
    // content.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { sheet ->
        currentBottomSheet.value = sheet
        coroutineScope.launch { modalBottomSheetState.show() }
    }
    // Resets the content to DefaultDialog whenever the sheet becomes hidden, including dismissal
    // by swipe or scrim tap. The next showBottomSheet call therefore starts from a known value.
    LaunchedEffect(modalBottomSheetState) {
        snapshotFlow { modalBottomSheetState.isVisible }.collect { isVisible ->
            if (!isVisible) {
                currentBottomSheet.value = BottomSheetScreen.DefaultDialog
            }
        }
    }
    // Only the top corners are rounded, because the sheet rises from the bottom edge.
    val sheetShape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp
    )

    ModalBottomSheetLayout(
        sheetContent = {
            CardBottomSheetContent(currentBottomSheet.value)
        }, sheetState = modalBottomSheetState, sheetShape = sheetShape
    ) {
        // The list content is built by ActivatePhysicalCardLazyContent, which gets the scope,
        // context and sheet state as well as the callbacks.
        LazyColumn(
            content = ActivatePhysicalCardLazyContent(
                onBackPressed, udioCardResponse, screenState, showBottomSheet, isForCorporateCard,
                coroutineScope, context, modalBottomSheetState
            )
        )
    }
}

/**
 * Draws the card-number form. All input and error state lives in screenState, and the continue
 * action is delegated to the caller through onContinueButtonClicked.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ActivatePhysicalCardView(
    udioCardResponse: GetCardResponse?,
    screenState: ActivatePhysicalCardScreenState,
    onContinueButtonClicked: () -> Unit
) {
    // Resolved from Koin; only its userPreferences are used, for the KYC check when the link is
    // tapped.
    val appUtils: AppUtils = get()
    val context = LocalContext.current
    val toFollowTheseSteps = stringResource(R.string.dont_have_card)
    val followTheseSteps = stringResource(R.string.order_now)
    val followTheseStepsColor = colorResource(R.color.follow_these_step_blue)
    // The click handler below looks up annotations tagged with the order_now text. A tap therefore
    // reacts only at offsets covered by such an annotation.
    val annotatedString = getAnnotatedString(
        toFollowTheseSteps,
        followTheseSteps,
        TextDecoration.None,
        followTheseStepsColor
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the enabled flag, so this runs only when the flag changes; the keyboard is hidden
    // when the flag turns true. The controller can be null, hence the safe call.
    LaunchedEffect(screenState.isContinueButtonEnabled.value) {
        screenState.isContinueButtonEnabled.value.ifTrue {
            keyboardController?.hide()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 15.dp,
                end = 15.dp,
                top = 10.dp,
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.activate_physical_card),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.color_navy_blue),
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = nunito700,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.enter_last_12_digit_card_number),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 3.dp,
                    bottom = 15.dp
                ),
            color = colorResource(R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = nunito400,
            textAlign = TextAlign.Center,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The border turns red while an error message is present; an empty message means no
            // error.
            val borderBoxColor = if (screenState.cardNumberErrorMessage.value.isEmpty())
                parseColor("#7D7D7D4D")
            else
                parseColor("#C72525")
            Row(
                modifier = ComposeUtils.roundedBorderStroke(
                    radius = 10f,
                    modifier = Modifier
                        .fillMaxWidth(), BorderStroke(0.8.dp, borderBoxColor)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.standard_initial),
                    modifier = Modifier.padding(
                        start = 12.dp,
                        end = 5.dp,
                    ),
                    color = colorResource(R.color.color_navy_blue),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = nunito800
                )
                // The vertical divider uses the same colour, so it turns red together with the
                // border.
                Spacer(
                    Modifier
                        .padding(start = 6.dp)
                        .width(1.dp)
                        .height(55.dp)
                        .background(borderBoxColor)
                )
                // onValueChange checks the raw length before filtering. For example, pasting "1234
                // 5678" (9 characters) is accepted and stored as the 8 digits "12345678", but any
                // input longer than CARD_NUMBER_LENGTH_12 characters is dropped as a whole, even
                // if it holds fewer digits. Only digits are stored.
                // CreditCardNumberTransformation(12) groups them for display without changing the
                // stored value.
                TextField(
                    value = screenState.enteredCardNumber.value,
                    onValueChange = {
                        if (it.length <= ActivatePhysicalCardScreenState.CARD_NUMBER_LENGTH_12) {
                            (it.length > 0).ifTrue {
                                // The error is cleared on any non-empty edit. Deleting back to an
                                // empty field leaves an existing error in place.
                                // ActivatePhysicalCardClearCardNumberError returns a function,
                                // which is invoked here.
                                ActivatePhysicalCardClearCardNumberError(screenState)()
                            }
                            // Non-digit characters such as spaces or dashes are stripped before
                            // the value is stored.
                            screenState.enteredCardNumber.value =
                                it.filter { it.isDigit() }
                            // The enabled flag is recomputed after every accepted edit, which in
                            // turn can trigger the keyboard-hiding effect above.
                            screenState.shouldEnableContinueButton()
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .background(parseColor("#F8F8F8")),
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito800,
                        textAlign = TextAlign.Start
                    ),
                    placeholder = {
                        Text(text = "XXXX XXXX XXXX")
                    },
                    isError = screenState.cardNumberErrorMessage.value.isNotEmpty(),
                    visualTransformation = CreditCardNumberTransformation(12),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(R.color.color_navy_blue),
                        backgroundColor = parseColor("#F8F8F8"),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                )
            }
            // The error text animates in and out with the message; the same non-empty check also
            // drives isError and the red border.
            AnimatedVisibility(visible = screenState.cardNumberErrorMessage.value.length > 0) {
                Text(
                    text = screenState.cardNumberErrorMessage.value,
                    modifier = Modifier.padding(
                        top = 3.dp
                    ),
                    color = colorResource(R.color.red_amount),
                    fontSize = 10.sp,
                    fontFamily = nunito600
                )
            }

        }
    }
    // The button sits outside the form Column, so it is placed directly in the caller's layout,
    // after the form, with its own matching padding.
    StoreCommonFullButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 15.dp,
                end = 15.dp,
                top = 10.dp,
            ),
        buttonText = stringResource(R.string.continue_btn_string),
        isButtonEnabled = screenState.isContinueButtonEnabled.value,
        onContinueClicked = onContinueButtonClicked
    )
    // The tap offset is matched against annotations; a tap outside the annotated span finds none
    // and does nothing.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 5.dp,
            ),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = { offset ->
            val stringValue = context.getString(R.string.order_now)
            val annotation = annotatedString.getStringAnnotations(stringValue, offset, offset).firstOrNull()
            annotation?.let {
                // Checks run in order. If full KYC is needed, the host activity's
                // showKycBottomSheet flag is set instead of navigating, and the context is cast to
                // DashboardActivity, so this view expects to be hosted there. Otherwise the tap
                // navigates based on whether a card was already ordered.
                if (isFullKycNeeded(appUtils.userPreferences)) {
                    (context as DashboardActivity).showKycBottomSheet.value = true
                } else if (udioCardResponse?.hasOrderedCard == true) {
                    // hasOrderedCard must be exactly true; a null response or a null flag falls
                    // through to the benefit screen.
                    AppNav.MyRaltevoCardStatusScreen.navigate(context)
                } else {
                    // The response is passed on as-is and may be null.
                    AppNav.StandardCardBenefitScreen.navigate(
                        context,
                        udioCardResponse
                    )
                }
            }
        }
    )
}

/**
 * The state is created once per composition and kept across recompositions. Because remember has
 * no key, the response passed in later is ignored.
 */
@Composable
private fun rememberActivatePhysicalCardScreenState(response: GetCardResponse?): ActivatePhysicalCardScreenState {
    return remember {
        ActivatePhysicalCardScreenState(response)
    }
}
