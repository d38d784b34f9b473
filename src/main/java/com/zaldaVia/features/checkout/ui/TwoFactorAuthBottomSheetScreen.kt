/*
 * Renders a bottom sheet that steps the user through wallet MPIN set-up, OTP authentication and
 * MPIN validation, and picks what to show from bottomSheetState.bottomSheetUIState. One remembered
 * TwoFactorAuthBottomSheetState, tied to the view model, holds the values every view shares: the
 * entered digits, the error text, the button label and the enabled and loading flags. Child input
 * views write digits into that state and call updateButtonEnabled, and the main screen reads the
 * results. The one continue button acts on the current view type: set-up calls sendWalletMpinOTP,
 * OTP calls setWalletMpin, and validation hands the encrypted MPIN to the caller. The observer
 * starts in a DisposableEffect keyed to the lifecycle owner and is torn down through
 * TwoFactorAuthDisposable.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.zaldaVia.features.checkout.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.checkout.viewmodel.TwoFactorAuthViewModel
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RSACryptoUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the sheet. errorMessage and walletMpinBottomSheetErrorView are read only
 * when the state is first created, because that state is remembered by viewModel alone. Passing
 * new values later with the same view model does not rebuild the state. verifyButtonText replaces
 * the label only in VALIDATE_MPIN_VIEW.
 */
@Composable
fun TwoFactorAuthBottomSheetScreen(
    errorMessage: String?,
    walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
    onVerifyMpinClicked: (String) -> Unit,
    closeBottomSheet: () -> Unit,
    viewModel: TwoFactorAuthViewModel = koinViewModel(),
    verifyButtonText: String? = null
) {
    val context = LocalContext.current
    // Koin's get() resolves these helpers from the dependency graph on each composition; only the
    // state created below keeps a reference to them.
    val userPreference: AppUtils = get()
    val rsaUtils: RSACryptoUtils = get()

    // Lifecycle Owner for Observing LiveData
    val lifeCycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // Keyboard Controller
    val keyBoard = LocalSoftwareKeyboardController.current
    // Created once per viewModel instance, so the typed digits and flags survive recomposition but
    // are lost if a different view model is supplied.
    val bottomSheetState = rememberTwoFactorAuthState(
        errorMessage,
        walletMpinBottomSheetErrorView,
        context,
        userPreference,
        viewModel,
        rsaUtils
    )
    // Keyed on the lifecycle owner. If the owner changes, the old effect is disposed and
    // initObserver runs again for the new one. Leaving composition also runs the dispose callback.
    DisposableEffect(lifeCycleOwner) {
        bottomSheetState.initObserver()
        // The bound reference builds the TwoFactorAuthDisposable object now, when the effect
        // starts; only its dispose call waits until disposal.
        onDispose(TwoFactorAuthDisposable(bottomSheetState)::dispose)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The close icon appears only in the three input views, so the loading, success and
        // failure views cannot be dismissed through it.
        if (bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW || bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW || bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW) {
            Image(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 20.dp, end = 20.dp)
                    .align(Alignment.End)
                    .size(12.dp)
                    .clickable {
                        // Taps are ignored while the button shows its loading animation, so the
                        // sheet cannot be closed while a request is running.
                        if (bottomSheetState.showButtonLoadingAnimation.value.not()
                        ) {
                            closeBottomSheet.invoke()
                            // keyBoard is null when no software keyboard controller is available,
                            // so hiding is skipped in that case.
                            keyBoard?.hide()
                        }
                    }
            )
        }
        // animateContentSize animates the height change when the view type switches, for example
        // from the loader's 200dp Surface to the 250dp result column.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .animateContentSize()
        ) {
            // Each branch reads the state's current view type. Any type not listed here falls to
            // the empty else branch and draws nothing inside this column.
            when (bottomSheetState.bottomSheetUIState.value) {
                WalletMpinBottomSheetViewType.LOADING_VIEW -> {
                    Surface(modifier = Modifier.height(200.dp)) {
                        ShowTwoFactorLoader()
                    }
                }

                // Uses setMpinApiSuccessMessage when it is non-empty and otherwise falls back to
                // the bundled success string.
                WalletMpinBottomSheetViewType.MPIN_SUCCESSFULLY_SET_UP_VIEW -> {
                    val mpinSuccessMessage =
                        bottomSheetState.setMpinApiSuccessMessage.value.ifEmpty {
                            context.getString(R.string.mpin_msg_set_success)
                        }
                    successAndFailedMpinView(
                        mpinSuccessMessage,
                        R.drawable.ic_mpin_success
                    )
                    // Keyed on the view type, so the effect runs once on entering this branch. The
                    // delayed step is launched in the screen's remembered scope rather than the
                    // effect's own scope. It therefore keeps running if this branch leaves
                    // composition before the delay ends.
                    LaunchedEffect(bottomSheetState.bottomSheetUIState.value) {
                        if (bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.MPIN_SUCCESSFULLY_SET_UP_VIEW) {
                            coroutineScope.launch { showValidateMpinAfterDelay(bottomSheetState) }
                        }
                    }
                }

                // The failure view also reads setMpinApiSuccessMessage, but its empty-string
                // fallback is the account-lock text.
                WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW -> {
                    val mpinFailMessage =
                        bottomSheetState.setMpinApiSuccessMessage.value.ifEmpty {
                            context.getString(R.string.mpin_msg_account_lock)
                        }
                    successAndFailedMpinView(
                        mpinFailMessage,
                        R.drawable.ic_mpin_failed
                    )
                }

                WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW -> {
                    // The label is written into state each time this branch composes, and
                    // ContinueButtonTile below reads it from there.
                    bottomSheetState.buttonText.value =
                        stringResource(id = R.string.continue_btn_string)
                    MpinTitleAndSubTitle(
                        title = stringResource(id = R.string.set_4_digit_mpin),
                        subTitle = stringResource(id = R.string.this_mpin_will_be_used_for_all_your_wallet_transactions),
                        titleColorResId = R.color.navy,
                        subTitleColorResId = R.color.store_light_gray_text
                    )
                    MpinView(bottomSheetState)
                }

                WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW -> {
                    bottomSheetState.buttonText.value =
                        stringResource(id = R.string.continue_btn_string)
                    val title = stringResource(id = R.string.otp_authentication)

                    // Reads the stored value under the "mobile_number" key; a null result is
                    // formatted into the subtitle as an empty string.
                    val prefillMobileNumber =
                        userPreference.userPreferences.getStringFromUserPreference("mobile_number")
                    val subtitle =
                        stringResource(id = R.string.otp_code_sub_text, prefillMobileNumber ?: "")

                    MpinTitleAndSubTitle(
                        title = title,
                        subTitle = subtitle,
                        titleColorResId = R.color.category_title,
                        subTitleColorResId = R.color.store_light_gray_text,
                        subTitleFontSize = 14.sp,
                        titleFontFamily = nunito700,
                        subTitleFontFamily = nunito700
                    )

                    OtpAuthenticationView(bottomSheetState)
                }

                WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW -> {
                    // A caller-supplied label takes priority; the verify-and-pay string is used
                    // only when verifyButtonText is null.
                    bottomSheetState.buttonText.value = verifyButtonText
                        ?: stringResource(id = R.string.verify_and_pay_text)

                    MpinTitleAndSubTitle(
                        title = stringResource(id = R.string.authenticate_using_mpin),
                        subTitle = stringResource(id = R.string.confirm_mpin_to_continue),
                        titleColorResId = R.color.navy,
                        subTitleColorResId = R.color.store_light_gray_text,
                        titleFontFamily = nunito700,
                        subTitleFontFamily = nunito700
                    )

                    ValidateMPINView(bottomSheetState)
                }

                else -> {/*Nothing*/
                }
            }
        }
        // The same three view types that show the close icon also get the shared continue button,
        // so the two always appear together.
        if (bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW
            || bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW
            || bottomSheetState.bottomSheetUIState.value == WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW
        ) {
            // Arguments are text, enabled flag, modifier and loading flag, all read from the
            // shared state on every recomposition.
            ContinueButtonTile(
                bottomSheetState.buttonText.value,
                bottomSheetState.isButtonEnabled.value,
                modifier = Modifier.padding(15.dp),
                bottomSheetState.showButtonLoadingAnimation.value,
                onContinueClicked = {
                    when (bottomSheetState.bottomSheetUIState.value) {
                        // From set-up, the button calls sendWalletMpinOTP; the OTP view is reached
                        // through whatever that state method changes.
                        WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW -> {
                            bottomSheetState.sendWalletMpinOTP()
                        }

                        WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW -> {
                            // In the OTP view, the button calls setWalletMpin on the state.
                            bottomSheetState.setWalletMpin()
                        }

                        WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW -> {
                            // Only the validate view hands data back to the caller. The typed MPIN
                            // goes through rsaUtils.encrypt, and a null result is passed on as an
                            // empty string.
                            val encryptedPin =
                                rsaUtils.encrypt(bottomSheetState.validateMpin.value)
                            onVerifyMpinClicked.invoke(encryptedPin ?: "")
                        }

                        else -> {
                            //Nothing
                        }
                    }
                }
            )
        }
    }
}

/**
 * Remembered by viewModel alone. The other arguments are captured at first creation and ignored on
 * later recompositions unless the view model instance changes.
 */
@Composable
private fun rememberTwoFactorAuthState(
    errorMessage: String?,
    walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
    context: Context,
    userPreference: AppUtils,
    viewModel: TwoFactorAuthViewModel,
    rsaUtils: RSACryptoUtils
) = remember(viewModel) {
    TwoFactorAuthBottomSheetState(
        errorMessage,
        walletMpinBottomSheetErrorView,
        context,
        userPreference,
        viewModel,
        rsaUtils
    )
}

/**
 * Shared by the success and failure views: a fixed 250dp white column that centres the given
 * drawable above the message.
 */
@Composable
private fun successAndFailedMpinView(msg: String, @DrawableRes drawable: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = drawable),
            contentDescription = null,
            modifier = Modifier
        )
        RenderText(
            msg,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 16.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            ),
            topPadding = 17.dp, bottomPadding = 15.dp, startPadding = 15.dp
        )
    }
}

/**
 * Placeholder shown for LOADING_VIEW: a looping Lottie animation centred in a 270dp column.
 */
@Composable
private fun ShowTwoFactorLoader() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(270.dp)
    ) {
        // Loaded from the app's assets by file name and remembered across recompositions.
        val lottieComposition by rememberLottieComposition(LottieCompositionSpec.Asset("progress_loader.json"))
        LottieAnimation(
            composition = lottieComposition,
            modifier = Modifier.size(140.dp),
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside
        )
    }
}

/**
 * Draws a centred title and subtitle. Either line is skipped when null or empty, but the 8dp
 * spacer between them is always drawn. Null colour resource ids fall back to black, and callers
 * override fonts and sizes per view.
 */
@Composable
fun MpinTitleAndSubTitle(
    title: String? = null,
    subTitle: String? = null,
    @ColorRes titleColorResId: Int? = R.color.black,
    @ColorRes subTitleColorResId: Int? = R.color.black,
    titleFontSize: TextUnit = 14.sp,
    subTitleFontSize: TextUnit = 12.sp,
    titleFontFamily: FontFamily? = nunito800,
    subTitleFontFamily: FontFamily? = nunito600,
) {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The check already rules out null, so the ?: "" only satisfies the nullable parameter
        // type.
        if (title.isNullOrEmpty().not()) {
            RenderText(
                title ?: "",
                style = TextStyle(
                    color = colorResource(id = titleColorResId ?: R.color.black),
                    fontSize = titleFontSize,
                    fontFamily = titleFontFamily
                ),
                topPadding = 9.dp
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        if (subTitle.isNullOrEmpty().not()) {
            RenderText(
                subTitle ?: "", style = TextStyle(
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
 * Six-digit OTP entry for the OTP_AUTHENTICATION_VIEW step. Each change stores the code in
 * walletMpinOtp and clears any earlier error. It then recomputes the button state and hides the
 * keyboard once the button becomes enabled.
 */
@Composable
fun OtpAuthenticationView(bottomSheetState: TwoFactorAuthBottomSheetState) {
    val context = LocalContext.current
    val keyBoard = LocalSoftwareKeyboardController.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp, start = 10.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Otp Code Verify
            val enterOtpColor = if (bottomSheetState.setMpinErrorMessage.value.isNotEmpty()) {
                colorResource(R.color.notification_delete_color)
            } else {
                colorResource(R.color.mpin_border_color)
            }
            CustomMpinView(
                mpin = "",
                otpLength = 6,
                mpinBoxBorderColor = enterOtpColor,
                keyboardType = KeyboardType.NumberPassword,
                keyboardController = keyBoard,
                onTextChange = {
                    bottomSheetState.walletMpinOtp.value = it
                    bottomSheetState.setMpinErrorMessage.value = ""
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        // Checked after updateButtonEnabled, so it reads the flag just computed
                        // from the new input.
                        keyBoard?.hide()
                    }
                })
        }
        // The error text is shown only while setMpinErrorMessage is non-empty, using the same red
        // as the box border.
        if (bottomSheetState.setMpinErrorMessage.value.isNotEmpty()) {
            RenderText(
                bottomSheetState.setMpinErrorMessage.value, style = TextStyle(
                    color = colorResource(id = R.color.notification_delete_color),
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                ),
                topPadding = 15.dp, bottomPadding = 31.dp, startPadding = 38.dp
            )
        }

        // Resend OTP
        val annotatedString = getAnnotatedString(
            stringResource(id = R.string.dont_receive_code),
            stringResource(id = R.string.resend),
            textDecoration = TextDecoration.None,
            clickableTextColor = colorResource(id = R.color.color_navy_blue)
        )

        // onClick looks up annotations tagged with the resend string at the tapped offset. A tap
        // outside that span returns an empty list, and nothing happens.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(top = 14.dp),
            onClick = { offset ->
                val resendOtp = context.getString(R.string.resend)
                annotatedString.getStringAnnotations(resendOtp, offset, offset)
                    .firstOrNull()?.also {
                        // Ignored while a request is loading. Otherwise it sets
                        // resendOtpButtonClicked before calling sendWalletMpinOTP, the same call
                        // the continue button makes from the set-up view.
                        if (bottomSheetState.showButtonLoadingAnimation.value.not()) {
                            bottomSheetState.resendOtpButtonClicked.value = true
                            keyBoard?.hide()
                            bottomSheetState.sendWalletMpinOTP()
                        }
                    }
            }
        )
    }
}


/**
 * MPIN set-up form with an enter field and a confirm field. Each field's label and border switch
 * to highlighted colours once it holds any digits. Each change writes its own state value and then
 * calls updateButtonEnabled.
 */
@Composable
fun MpinView(bottomSheetState: TwoFactorAuthBottomSheetState) {
    val keyBoard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Enter Mpin Field
        val enterPinText = stringResource(id = R.string.enter_mpin)
        // The label colour follows whether enterMpin is non-empty: selected colour when it is,
        // light black when empty.
        val enterPinTextColor = if (bottomSheetState.enterMpin.value.isNotEmpty()) {
            R.color.selected_filter_text_color
        } else {
            R.color.light_black_color
        }

        RenderText(
            enterPinText,
            style = TextStyle(
                color = colorResource(id = enterPinTextColor),
                fontSize = 12.sp,
                fontFamily = nunito700
            ),
            topPadding = 28.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 9.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // enter MPin View
            CustomMpinView(
                mpinBoxBorderColor = if (bottomSheetState.enterMpin.value.isNotEmpty()) {
                    colorResource(id = R.color.navy)
                } else {
                    colorResource(id = R.color.mpin_border_color)
                },
                onTextChange = {
                    bottomSheetState.enterMpin.value = it
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        keyBoard?.hide()
                    }
                })
        }

        // Confirm Mpin Field
        val confirmMpinText = stringResource(id = R.string.confirm_pin)
        // The confirm label follows the same empty/non-empty colour rule as the enter label, but
        // reads confirmMpin.
        val confirmMpinTextColor = if (bottomSheetState.confirmMpin.value.isNotEmpty()) {
            R.color.selected_filter_text_color
        } else {
            R.color.light_black_color
        }

        RenderText(
            confirmMpinText,
            style = TextStyle(
                color = colorResource(id = confirmMpinTextColor),
                fontSize = 12.sp,
                fontFamily = nunito700
            ),
            topPadding = 24.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 9.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Confirm MPin View
            CustomMpinView(
                mpinBoxBorderColor = if (bottomSheetState.confirmMpin.value.isNotEmpty()) {
                    colorResource(id = R.color.navy)
                } else {
                    colorResource(id = R.color.mpin_border_color)
                },
                onTextChange = {
                    bottomSheetState.confirmMpin.value = it
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        keyBoard?.hide()
                    }
                })
        }

    }
}


/**
 * Four-digit MPIN entry for VALIDATE_MPIN_VIEW, with an error line and a "forgot MPIN" link that
 * sends the sheet back to the set-up view.
 */
@Composable
fun ValidateMPINView(bottomSheetState: TwoFactorAuthBottomSheetState) {
    val context = LocalContext.current
    val keyBoard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 30.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // enter MPin View
            val validateMpinColor = when {
                bottomSheetState.setMpinErrorMessage.value.isNotEmpty() -> colorResource(id = R.color.notification_delete_color)
                bottomSheetState.validateMpin.value.isNotEmpty() -> colorResource(id = R.color.navy)
                else -> colorResource(id = R.color.mpin_border_color)
            }


            CustomMpinView(
                mpin = "",
                otpLength = 4,
                mpinBoxBorderColor = validateMpinColor,
                keyboardType = KeyboardType.NumberPassword,
                onTextChange = {
                    bottomSheetState.setMpinErrorMessage.value = ""
                    bottomSheetState.validateMpin.value = it
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        keyBoard?.hide()
                    }
                })
        }
        // The error line uses the same style and padding as the OTP view's error text.
        if (bottomSheetState.setMpinErrorMessage.value.isNotEmpty()) {
            RenderText(
                bottomSheetState.setMpinErrorMessage.value, style = TextStyle(
                    color = colorResource(id = R.color.notification_delete_color),
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                ),
                topPadding = 15.dp, bottomPadding = 31.dp, startPadding = 38.dp
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Forgot Mpin
        val annotatedString = getAnnotatedString(
            clickableText = stringResource(id = R.string.forgot_mpin),
            textDecoration = TextDecoration.Underline,
            clickableTextColor = colorResource(id = R.color.cancel_order),
        )

        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(top = 8.dp),
            onClick = { offset ->
                bottomSheetState.setMpinErrorMessage.value = ""
                val forgotMpinText = context.getString(R.string.forgot_mpin)
                annotatedString.getStringAnnotations(forgotMpinText, offset, offset)
                    .firstOrNull()?.also {
                        // Changing the view type makes the screen's when block show the set-up
                        // form, the close icon and the continue button on the next recomposition.
                        bottomSheetState.bottomSheetUIState.value =
                            WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW
                    }
            },
            style = TextStyle.Default.copy(fontFamily = nunito700)

        )
    }
}
