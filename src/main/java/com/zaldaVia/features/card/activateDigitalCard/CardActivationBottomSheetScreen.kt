/*
 * Renders a card bottom sheet that collects a PIN and its confirmation, then a six-digit OTP, and
 * shows a loader, success or failure view in between. The screen composable builds one remembered
 * CardActivationBottomSheetScreenState and starts its observer. It then picks what to draw from
 * that state's bottomSheetUIState. The PIN and OTP subviews write what the user types into the
 * same state and call updateButtonEnabled. The continue button calls sendOTP from the PIN view.
 * From the OTP view it calls setTransactionPin, setTransactionPaymentLimit or activateCard, chosen
 * by launchFrom.
 */
package com.zaldaVia.features.card.activateDigitalCard

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.model.CardActivationBottomSheetViewType
import com.zaldaVia.features.checkout.ui.CustomMpinView
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.Nunito800
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.mobile.R
import com.zaldaVia.model.PreferenceByType
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the sheet. The nullable string arguments other than errorMessage become
 * empty strings before they reach the state holder. launchFrom is also read raw in the continue
 * handler, where a null value matches neither named case. errorBottomSheetViewType and
 * preferenceList are only passed on to the state holder.
 */
@Composable
fun CardActivationBottomSheetScreen(
    launchFrom: String?,
    distributor: String? = null,
    onActionCompleted: () -> Unit,
    closeBottomSheet: () -> Unit,
    cardNumber: String? = null,
    cardUid: String? = null,
    currentOrderCardType: String? = null,
    errorMessage: String? = "",
    viewModel: CardActivationViewModel = koinViewModel(),
    errorBottomSheetViewType: CardActivationBottomSheetViewType? = null,
    preferenceList: List<PreferenceByType>? = null,
) {
    // Koin resolves these dependencies on every recomposition, but the state holder captures them
    // only once, when it is first created for a given viewModel.
    val utils: AppUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val retrofitUtils: RetrofitUtils = get()

    // The state is remembered with viewModel as its only key. Later changes to cardNumber,
    // launchFrom or the other arguments do not rebuild it, so it keeps the values from its first
    // composition.
    val bottomSheetState =
        rememberCardActivationBottomSheetState(
            context,
            utils,
            retrofitUtils,
            analyticsHelper,
            viewModel,
            launchFrom.orEmpty(),
            distributor.orEmpty(),
            cardNumber.orEmpty(),
            cardUid.orEmpty(),
            errorMessage,
            currentOrderCardType,
            preferenceList,
            errorBottomSheetViewType
        )

    // Keyed on lifecycleOwner, so initObserver runs on first composition and runs again whenever a
    // different lifecycle owner is supplied. The onDispose block is empty, so this effect does no
    // cleanup when it leaves composition or restarts.
    DisposableEffect(lifecycleOwner) {
        bottomSheetState.initObserver()
        onDispose { }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The close icon appears only on the two input views. The loader, success, failure and
        // fallback views have no close control of their own here.
        if (bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW || bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW) {
            Image(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 20.dp, top = 20.dp)
                    .align(Alignment.End)
                    .size(12.dp)
                    .clickable {
                        // Taps are ignored while the continue button shows its loader, so the
                        // sheet stays open and the keyboard stays as it is until that loading flag
                        // is cleared.
                        if (!bottomSheetState.showButtonLoadingAnimation.value) {
                            closeBottomSheet()
                            keyboardController?.hide()
                        }
                    }
            )
        }

        // animateContentSize animates the height change as the when branch below swaps views of
        // different heights, for example from the 200dp loading surface to the PIN entry layout.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top
        ) {

            when (bottomSheetState.bottomSheetUIState.value) {
                // The surface is fixed at 200dp, while ShowLoader asks for 270dp inside it, so the
                // loader is laid out within the smaller surface.
                CardActivationBottomSheetViewType.LOADING_VIEW -> {
                    Surface(
                        modifier = Modifier.height(200.dp),
                        content = { ShowLoader() }
                    )
                }

                // An empty message from the state falls back to the string resource; a non-empty
                // message is shown as given.
                CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY -> {
                    SuccessAndFailedMpinView(
                        bottomSheetState.transactionPinApiSuccessMessage.value.ifEmpty { context.getString(R.string.mpin_msg_set_success) },
                        imageId = R.drawable.ic_mpin_success
                    )

                    // Keyed on the view type, so onActionCompleted fires once each time this
                    // branch enters composition, not on every recomposition. The callback is
                    // launched in the screen's remembered scope rather than the effect's own
                    // scope. It therefore belongs to the screen and is not cancelled when the
                    // effect leaves composition or restarts.
                    LaunchedEffect(bottomSheetState.bottomSheetUIState.value) {
                        if (bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY) {
                            coroutineScope.launch {
                                onActionCompleted()
                            }
                        }
                    }
                }

                // The failure view reads the same transactionPinApiSuccessMessage field as the
                // success view. It falls back to the account-lock text when that field is empty.
                CardActivationBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW -> {
                    SuccessAndFailedMpinView(
                        bottomSheetState.transactionPinApiSuccessMessage.value.ifEmpty { context.getString(R.string.mpin_msg_account_lock) },
                        imageId = R.drawable.ic_mpin_failed
                    )
                }

                CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW -> {
                    // buttonText is written during composition, so every recomposition of this
                    // branch resets it to the continue label.
                    bottomSheetState.buttonText.value = stringResource(id = R.string.continue_btn_string)
                    MpinTitleAndSubTitle(
                        stringResource(id = R.string.transaction_pin),
                        stringResource(id = R.string.set_4_digit_card_pin),
                        titleColorResId = R.color.navy,
                        subTitleColorResId = R.color.store_light_gray_text
                    )
                    MpinView(bottomSheetState)
                }

                CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW -> {
                    bottomSheetState.buttonText.value = stringResource(id = R.string.continue_btn_string)
                    // The subtitle formats the mobile number read from user preferences under
                    // "mobile_number"; when that lookup returns null, an empty string is
                    // substituted.
                    MpinTitleAndSubTitle(
                        stringResource(id = R.string.otp_authentication),
                        stringResource(
                            id = R.string.otp_code_sub_text,
                            utils.userPreferences.getStringFromUserPreference("mobile_number")
                                ?: ""
                        ), titleColorResId = R.color.category_title,
                        subTitleColorResId = R.color.store_light_gray_text,
                        subTitleFontSize = 14.sp,
                        titleFontFamily = Nunito700,
                        subTitleFontFamily = Nunito700
                    )
                    OtpAuthenticationView(bottomSheetState)
                }

                else -> {
                    // Any other view type, including ones not listed above, renders only a 10dp
                    // spacer, so the sheet keeps a small height instead of collapsing to nothing.
                    Spacer(modifier = Modifier.size(10.dp))
                }
            }
        }

        // The continue button block uses the same two-view check as the close icon. Both controls
        // therefore appear and disappear together.
        if (bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW || bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW) {
            Column(modifier = Modifier.padding(15.dp)) {
                ContinueButtonTile(
                    buttonText = bottomSheetState.buttonText.value,
                    isButtonEnabled = bottomSheetState.isButtonEnabled.value,
                    modifier = Modifier.padding(15.dp),
                    showButtonLoader = bottomSheetState.showButtonLoadingAnimation.value,
                    onContinueClicked = {
                        when (bottomSheetState.bottomSheetUIState.value) {
                            // From the PIN view the button only requests an OTP. The entered PINs
                            // stay in the state holder for the later OTP step.
                            CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW -> bottomSheetState.sendOTP()
                            CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW -> {
                                // The final action depends on launchFrom. For example,
                                // "key_transaction_pin" calls setTransactionPin and "PaymentLimit"
                                // calls setTransactionPaymentLimit. Any other value, including
                                // null or an empty string, calls activateCard.
                                if (launchFrom == "key_transaction_pin") bottomSheetState.setTransactionPin()
                                else if (launchFrom == "PaymentLimit") bottomSheetState.setTransactionPaymentLimit()
                                else bottomSheetState.activateCard()
                            }

                            else -> {}
                        }

                    }
                )

                // The decorative bottom image animates in and out with the PIN view. It is hidden
                // on the OTP view even though the button column stays.
                AnimatedVisibility(visible =   bottomSheetState.bottomSheetUIState.value == CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW) {
                    Image(
                        painter = painterResource(id = R.drawable.bottom_bg), contentDescription = null,
                        modifier = Modifier.height(80.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }


    }
}

/**
 * Draws a centred title and subtitle. Either line is skipped entirely when its text is null or
 * empty, and a null colour resource id falls back to black. For example, passing only a subTitle
 * draws one line with 2dp top padding and no title spacing.
 */
@Composable
fun MpinTitleAndSubTitle(
    title: String? = null,
    subTitle: String? = null,
    @ColorRes
    titleColorResId: Int? = R.color.black,
    @ColorRes
    subTitleColorResId: Int? = R.color.black,
    titleFontSize: TextUnit = 14.sp,
    subTitleFontSize: TextUnit = 12.sp,
    titleFontFamily: FontFamily? = Nunito800,
    subTitleFontFamily: FontFamily? = Nunito600,

    ) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrEmpty()) {
            RenderText(
                text = title,
                style = TextStyle(
                    color = colorResource(id = titleColorResId ?: R.color.black),
                    fontSize = titleFontSize,
                    fontFamily = titleFontFamily
                ),
                topPadding = 9.dp
            )
        }

        if (!subTitle.isNullOrEmpty()) {
            RenderText(
                text = subTitle,
                style = TextStyle(
                    color = colorResource(id = subTitleColorResId ?: R.color.black),
                    fontSize = subTitleFontSize,
                    fontFamily = subTitleFontFamily
                ),
                topPadding = 2.dp
            )
        }
    }
}

/**
 * Draws two pin-entry fields, one for the PIN and one for its confirmation. Each writes its text
 * into the shared state and asks it to recompute whether the button is enabled. Focus highlighting
 * is kept locally, while the hand-off of focus to the second field goes through the state's
 * isFocusToNext flag.
 */
@Composable
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun MpinView(bottomSheetState: CardActivationBottomSheetScreenState) {
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

    // These local focus flags only change the label and border colours. They are reset if MpinView
    // leaves composition, while the entered PIN values live on in the state holder.
    val isPinFocused = remember {
        mutableStateOf(false)
    }
    val isConfirmPinFocused = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RenderText(
            stringResource(id = R.string.enter_pin),
            style = TextStyle(color = if (isPinFocused.value) colorResource(id = R.color.selected_filter_text_color) else colorResource(
                id = R.color.light_black_color
            ),
                fontSize = 12.sp, fontFamily = Nunito700),
            topPadding = 28.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 9.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each change stores the text, recomputes isButtonEnabled and hides the keyboard once
            // the button becomes enabled. It then sets isFocusToNext exactly when the text is four
            // characters long. Typing the fourth digit sets it to true, and deleting back to three
            // sets it to false.
            CustomMpinView(
                mpinBoxBorderColor = if (isPinFocused.value) colorResource(id = R.color.navy) else colorResource(
                    id = R.color.mpin_border_color
                ),
                onTextChange = {
                    bottomSheetState.enterPin.value = it
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        keyboardController?.hide()
                    }

                    bottomSheetState.isFocusToNext.value = it.length == 4
                },
                onFocusChange = {
                    if (it) {
                        // Gaining focus in the first field clears isFocusToNext. The confirm
                        // field's autoFocus then turns off until a four-character PIN is entered
                        // again.
                        bottomSheetState.isFocusToNext.value = false
                    }

                    isPinFocused.value = it
                }
            )
        }

        RenderText(
            stringResource(id = R.string.confirm__pin),
            style = TextStyle(color = if (isConfirmPinFocused.value) colorResource(id = R.color.selected_filter_text_color) else colorResource(
                id = R.color.light_black_color
            ),
                fontSize = 12.sp, fontFamily = Nunito700),
            topPadding = 24.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 9.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // autoFocus follows isFocusToNext, so the confirmation field is asked to take focus
            // when the first field reaches four characters.
            CustomMpinView(
                autoFocus = bottomSheetState.isFocusToNext.value,
                mpinBoxBorderColor = if (isConfirmPinFocused.value) colorResource(id = R.color.navy) else colorResource(
                    id = R.color.mpin_border_color
                ),
                onTextChange = {
                    bottomSheetState.confirmPin.value = it
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        // The keyboard hides as soon as both entries together satisfy
                        // updateButtonEnabled, without waiting for the user to dismiss it.
                        keyboardController?.hide()
                    }
                },
                onFocusChange = {
                    isConfirmPinFocused.value = it
                }
            )
        }
    }
}

/**
 * Draws the OTP entry, an error line and a resend link, all backed by the shared state. The error
 * text both turns the input border to the error colour and appears as a message under the input.
 */
@Composable
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun OtpAuthenticationView(bottomSheetState: CardActivationBottomSheetScreenState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context: Context = LocalContext.current
        val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

        // The border switches to the error colour whenever transactionPinErrorMessage is
        // non-empty. Because each keystroke clears that message, the border returns to normal on
        // the next input.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 22.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Six-digit OTP input
            CustomMpinView(
                "",
                6,
                if (bottomSheetState.transactionPinErrorMessage.value.isNotEmpty()) colorResource(
                    id = R.color.notification_delete_color
                ) else colorResource(
                    id = R.color.mpin_border_color
                ),
                KeyboardType.NumberPassword,
                keyboardController,
                false,
                onTextChange = {
                    bottomSheetState.enteredOtp.value = it
                    bottomSheetState.transactionPinErrorMessage.value = ""
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        // The keyboard hides once updateButtonEnabled accepts the entered OTP, so
                        // the continue button is not covered.
                        keyboardController?.hide()
                    }
                },
                autoFocus = true
            )
        }

        // The error line is drawn only while the message is non-empty. Clearing it on input
        // removes the line and shortens the layout.
        if (bottomSheetState.transactionPinErrorMessage.value.isNotEmpty()) {
            RenderText(
                text = bottomSheetState.transactionPinErrorMessage.value,
                style = TextStyle(color = colorResource(id = R.color.notification_delete_color),
                    fontSize = 12.sp, fontFamily = Nunito600, textAlign = TextAlign.Center),
                topPadding = 15.dp,
                startPadding = 31.dp, endPadding = 38.dp
            )
        }

        // getAnnotatedString builds the prompt with a styled resend part. The click handler below
        // finds that part by an annotation tagged with the resend string itself.
        val annotatedString = getAnnotatedString(
            stringResource(id = R.string.dont_receive_code),
            stringResource(id = R.string.resend),
            TextDecoration.None,
            colorResource(id = R.color.color_navy_blue)
        )
        // A tap counts as a resend only when an annotation with that tag spans the tapped offset.
        // Taps on the rest of the prompt do nothing.
        ClickableText(
            text = annotatedString, modifier = Modifier.padding(top = 14.dp),
            onClick = { offset ->
                if (annotatedString.getStringAnnotations(
                        context.getString(R.string.resend),
                        offset,
                        offset
                    ).firstOrNull() != null
                ) {
                    // Resend is ignored while the button loader is showing. Otherwise
                    // resendOtpButtonClicked is set to true before sendOTP is called, so the state
                    // can read the flag during that call.
                    if (!bottomSheetState.showButtonLoadingAnimation.value) {
                        bottomSheetState.resendOtpButtonClicked.value = true
                        keyboardController?.hide()
                        bottomSheetState.sendOTP()
                    }
                }
            }
        )
    }
}

/**
 * Shows a 140dp Lottie animation from the "progress_loader.json" asset, centred in a 270dp column
 * and looping without end. The composition is null until the asset has been parsed.
 */
@Composable
fun ShowLoader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(270.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Asset("progress_loader.json")
        )
        LottieAnimation(
            modifier = Modifier.size(140.dp),
            composition = composition, isPlaying = true, iterations = LottieConstants.IterateForever, contentScale = ContentScale.Inside
        )
    }
}

/**
 * Shared layout for the success and failure results. It shows a drawable above a centred message
 * in a fixed 250dp white column, and only the image and text differ between the two uses.
 */
@Composable
private fun SuccessAndFailedMpinView(messageText: String, @DrawableRes imageId: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(color = colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = imageId), contentDescription = null,
            modifier = Modifier
        )

        RenderText(
            text = messageText,
            style = TextStyle(color = colorResource(id = R.color.category_title),
                fontSize = 16.sp, fontFamily = Nunito700, textAlign = TextAlign.Center),
            topPadding = 17.dp,
            startPadding = 15.dp, endPadding = 15.dp
        )
    }
}

/**
 * Creates the state holder once per viewModel instance, since viewModel is the only remember key.
 * The constructor takes errorMessage before cardUid, which is a different order from this
 * function's parameters. Any change here has to keep the positional arguments aligned with that
 * constructor.
 */
@Composable
private fun rememberCardActivationBottomSheetState(
    context: Context,
    utils: AppUtils,
    retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper,
    viewModel: CardActivationViewModel,
    launchFrom: String,
    distributor: String,
    cardNumber: String,
    cardUid: String,
    errorMessage: String?,
    currentOrderCardType: String?,
    preferenceList: List<PreferenceByType>?,
    errorBottomSheetViewType: CardActivationBottomSheetViewType?
): CardActivationBottomSheetScreenState {
    return remember(
        viewModel
    ) {
        CardActivationBottomSheetScreenState(
            context,
            utils,
            retrofitUtils,
            analyticsHelper,
            launchFrom,
            distributor,
            cardNumber,
            errorMessage,
            cardUid,
            currentOrderCardType,
            preferenceList,
            viewModel,
            errorBottomSheetViewType
        )
    }
}
