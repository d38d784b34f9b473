/*
 * Compose UI for a bottom sheet that verifies a one-time password during prepaid wallet KYC and
 * then reports the result. The screen builds a PrePaidOTPAuthBottomSheetState around the view
 * model, starts the OTP request once, and switches its content on that state's bottomSheetUIState:
 * OTP entry, a success message or a failure message. OtpAuthenticationView reads and writes the
 * same state object for the entered code, the error text, the button flags and the resend request.
 * An OTP read from SMS by DashboardActivity is copied into that state as if the user had typed it.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.activateDigitalCard.ShowLoader
import com.zaldaVia.features.checkout.ui.CustomMpinView
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.minkyc.state.PrePaidOTPAuthBottomSheetState
import com.zaldaVia.features.kyc.model.OTPAuthViewType
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.store.theme.getNunito700
import com.zaldaVia.features.store.theme.getNunito800
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Root of the sheet; every visible part is chosen by reading state values, so changing
 * bottomSheetUIState, showLoader or the button flags inside PrePaidOTPAuthBottomSheetState is what
 * moves the screen between views.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SetUpPrepaidCardOTPAuthBottomSheetScreen(
    viewModel: PrePaidWalletKycViewModel = koinViewModel(),
    onOTPAuthSuccess: () -> Unit,
    closeBottomSheet: () -> Unit, //This method for closing *Bottom Sheet*
) {
    val context = (LocalContext.current)
    // These helpers are resolved from Koin at composition and passed into the sheet state rather
    // than used directly here.
    val appUtils = get<AppUtils>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()
    val coroutineScope = rememberCoroutineScope()
    val lifeCycleOwner = (LocalLifecycleOwner.current)
    val keyboardController = LocalSoftwareKeyboardController.current

    // Built once per view model instance, so the entered OTP and view type survive recomposition
    // but not this composable leaving composition.
    val bottomSheetState = rememberPrepaidWalletKycBottomSheetState(
        context = context,
        appUtils = appUtils,
        analyticsHelper = analyticsHelper,
        retrofitUtils = retrofitUtils,
        model = viewModel
    )

    // This runs once when the sheet enters composition: the loader is timed out and any OTP read
    // earlier is cleared. An OTP is requested only if initViewModel() reports success; on false
    // nothing is sent and the sheet waits.
    LaunchedEffect(key1 = Unit) {
        timeOutLoaderAndClearOtp(context, bottomSheetState)
        if (!bottomSheetState.initViewModel()) {
            return@LaunchedEffect
        }

        bottomSheetState.sentOTP()
    }

    // Keyed on the lifecycle owner, so initObserver runs again only when the owner changes.
    DisposableEffect(key1 = lifeCycleOwner) {
        bottomSheetState.initObserver()
        onDispose {
        }
    }

    Box {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            // The close icon is shown only in the OTP entry view; result views can be left only
            // through the host's callbacks.
            if (bottomSheetState.bottomSheetUIState.value == OTPAuthViewType.OTP_AUTHENTICATION_VIEW)
                Image(
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 20.dp, end = 20.dp)
                        .align(Alignment.End)
                        .size(12.dp)
                        .clickable {
                            keyboardController?.hide()
                            closeBottomSheet.invoke()
                        },
                )

            Column(
                modifier = Modifier.animateContentSize()
            ) {

                // Any view type other than the three handled here renders only a 10dp spacer,
                // which the animated column below resizes to.
                when (bottomSheetState.bottomSheetUIState.value) {
                    OTPAuthViewType.OTP_AUTHENTICATION_VIEW -> {

                        // Written during composition, so each time this branch composes the label
                        // is reset to the continue text.
                        bottomSheetState.buttonText.value =
                            stringResource(id = R.string.continue_btn_string)

                        // The subtitle formats in the stored mobile number, falling back to an
                        // empty string when the preference is null.
                        MpinTitleAndSubTitle(
                            title = stringResource(id = R.string.otp_authentication),
                            subTitle = stringResource(
                                id = R.string.otp_code_sub_text,
                                appUtils.userPreferences.getStringFromUserPreference("mobile_number")
                                    ?: ""
                            ),
                            titleColorResId = R.color.category_title,
                            subTitleColorResId = R.color.store_light_gray_text,
                            subTitleFontSize = 14.sp,
                            titleFontFamily = getNunito700(),
                            subTitleFontFamily = getNunito700()
                        )

                        OtpAuthenticationView(bottomSheetState)
                    }

                    OTPAuthViewType.PAN_VERIFIED_SUCCESSFULLY -> {
                        // A blank API message falls back to the local success text; e.g. "" shows
                        // your_wallet_set_successfully, while a non-empty message is shown as is.
                        successAndFailedMpinView(
                            bottomSheetState.transactionPinApiSuccessMessage.value.ifEmpty { context.getString(R.string.your_wallet_set_successfully) },
                            R.drawable.ic_mpin_success
                        )

                        // Restarts only when the view type changes, so the success callback fires
                        // once per entry into this state rather than on every recomposition.
                        LaunchedEffect(bottomSheetState.bottomSheetUIState.value) {
                            if (bottomSheetState.bottomSheetUIState.value == OTPAuthViewType.PAN_VERIFIED_SUCCESSFULLY)
                                // The callback runs in the screen-level scope, so it is tied to
                                // the sheet's composition rather than to this effect.
                                coroutineScope.launch {
                                    onOTPAuthSuccess()
                                }
                        }
                    }

                    // Same fallback as the success view, using the account-lock text when the
                    // message is blank.
                    OTPAuthViewType.MPIN_FAILED_TO_SET_UP_VIEW ->
                        successAndFailedMpinView(
                            bottomSheetState.transactionPinApiSuccessMessage.value.ifEmpty { context.getString(R.string.mpin_msg_account_lock) },
                            R.drawable.ic_mpin_failed
                        )

                    else -> {
                        Spacer(modifier = Modifier.size(10.dp))
                    }
                }
            }

            // The continue button belongs to the OTP view only and sits outside the animated
            // column, so it does not animate with view changes.
            if (bottomSheetState.bottomSheetUIState.value == OTPAuthViewType.OTP_AUTHENTICATION_VIEW)
                Column(
                    modifier = Modifier.padding(15.dp)
                ) {
                    // Enabled and loading states come from the sheet state; a tap only asks the
                    // state to validate the entered OTP.
                    ContinueButtonTile(
                        buttonText = bottomSheetState.buttonText.value,
                        isButtonEnabled = bottomSheetState.isButtonEnabled.value,
                        modifier = Modifier.padding(15.dp),
                        showButtonLoader = bottomSheetState.showButtonLoadingAnimation.value,
                        onContinueClicked = {
                            bottomSheetState.validateMinKycOtp()
                        },
                    )
                }
        }

        // Drawn after the column inside the Box, so the loader overlays the whole sheet.
        if (bottomSheetState.showLoader.value) {
            ShowLoader()
        }
    }
}

/**
 * Each line is drawn only when its text is non-null and non-empty; e.g. title null with subtitle
 * "Enter code" renders just the subtitle, 2dp below the top. A null colour id falls back to black.
 */
@Composable
fun MpinTitleAndSubTitle(
    title: String? = null,
    subTitle: String? = null,
    @ColorRes titleColorResId: Int? = R.color.black,
    @ColorRes subTitleColorResId: Int? = R.color.black,
    titleFontSize: TextUnit = 14.sp,
    subTitleFontSize: TextUnit = 12.sp,
    titleFontFamily: FontFamily? = getNunito800(),
    subTitleFontFamily: FontFamily? = getNunito600()
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrEmpty()) {
            RenderText(
                text = title ?: "",
                style = TextStyle(
                    color = colorResource(id = titleColorResId ?: R.color.black),
                    fontSize = titleFontSize,
                    fontFamily = titleFontFamily
                ),
                topPadding = 9.dp,
            )
        }

        if (!subTitle.isNullOrEmpty()) {
            RenderText(
                text = subTitle ?: "",
                style = TextStyle(
                    color = colorResource(id = subTitleColorResId ?: R.color.black),
                    fontSize = subTitleFontSize,
                    fontFamily = subTitleFontFamily
                ),
                topPadding = 2.dp,
            )
        }
    }
}

/**
 * Fixed 250dp white panel with the image centred above a centred message, shared by the success
 * and failure states.
 */
@Composable
@Suppress("DEPRECATION")
private fun successAndFailedMpinView(message: String, @DrawableRes image: Int) {
    Column(
        modifier = Modifier
            .height(250.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
        )

        RenderText(
            text = message,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 16.sp,
                fontFamily = getNunito700(),
                textAlign = TextAlign.Center
            ),
            topPadding = 17.dp,
            bottomPadding = 15.dp,
            startPadding = 15.dp,
            endPadding = 15.dp,
        )
    }
}

/**
 * Must be hosted in DashboardActivity, since the context is cast to it for SMS reading; the cast
 * fails in any other activity.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpAuthenticationView(bottomSheetState: PrePaidOTPAuthBottomSheetState) {
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val currentLifecycle = LocalLifecycleOwner.current.lifecycle

    // OTP read from SMS by the hosting activity
    val otpReader = remember {
        (context as DashboardActivity).getOtpUpdated()
    }

    // Re-registered when the lifecycle object changes and removed on dispose, so the activity's
    // SMS calls are bound to this view's presence.
    DisposableEffect(key1 = currentLifecycle) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                (context as DashboardActivity).initiateReadSMS()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                (context as DashboardActivity).registerSMSReceiver()
            }
        }
        // Adding the observer to an already resumed lifecycle delivers the missed ON_START and
        // ON_RESUME at once, so SMS reading starts even when the view appears mid-session.
        currentLifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            currentLifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Reruns whenever the activity publishes a new OTP; an empty value is ignored so the initial
    // or cleared reading does nothing.
    LaunchedEffect(key1 = otpReader.value) {
        if (otpReader.value.isNotEmpty()) {
            bottomSheetState.showLoader.value = false
            bottomSheetState.enteredOtp.value = otpReader.value
            bottomSheetState.transactionPinErrorMessage.value = ""
            bottomSheetState.updateButtonEnabled()
            // The keyboard is hidden only when the state enables the button, so a partial code
            // read from SMS leaves input open.
            if (bottomSheetState.isButtonEnabled.value)
                keyboard?.hide()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 22.dp,
                    end = 10.dp,
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Six boxes; the border turns to the delete colour whenever an error message is
            // present and returns to normal once an edit clears it.
            CustomMpinView(
                mpin = bottomSheetState.enteredOtp.value,
                otpLength = 6,
                mpinBoxBorderColor = if (bottomSheetState.transactionPinErrorMessage.value.isNotEmpty())
                    colorResource(id = R.color.notification_delete_color)
                else
                    colorResource(id = R.color.mpin_border_color),
                keyboardType = KeyboardType.NumberPassword,
                keyboardController = keyboard,
                isMPINTextEnable = false,
                onTextChange = {
                    bottomSheetState.enteredOtp.value = it
                    bottomSheetState.transactionPinErrorMessage.value = ""
                    bottomSheetState.updateButtonEnabled()
                    if (bottomSheetState.isButtonEnabled.value) {
                        // Typing clears the previous error first, so updateButtonEnabled sees the
                        // new code and the red border disappears on the next edit.
                        keyboard?.hide()
                    }
                }
            )
        }



        // Error message shown below the OTP input
        if (bottomSheetState.transactionPinErrorMessage.value.isNotEmpty())
            RenderText(
                text = bottomSheetState.transactionPinErrorMessage.value,
                style = TextStyle(
                    color = colorResource(id = R.color.notification_delete_color),
                    fontSize = 12.sp,
                    fontFamily = getNunito600(),
                    textAlign = TextAlign.Center
                ),
                topPadding = 15.dp,
                bottomPadding = 31.dp,
                startPadding = 38.dp,
                endPadding = 38.dp,
            )


        // The resend word is appended to the prompt as an annotated span that the click handler
        // below looks up by tag.
        val annotatedString = getAnnotatedString(
            stringResource(id = R.string.dont_receive_code),
            stringResource(id = R.string.resend),
            TextDecoration.None,
            textColor = colorResource(id = R.color.color_navy_blue)
        )
        // The offset is checked against annotations tagged with the resend text, so taps on the
        // prompt part of the string find nothing and are ignored.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .padding(top = 14.dp),
            onClick = {
                annotatedString.getStringAnnotations(
                    context.getString(R.string.resend),
                    start = it,
                    end = it
                ).firstOrNull()?.let {
                    // A resend is ignored while the button loading flag is set; otherwise the flag
                    // for a resend tap is raised before resendOtp is called.
                    if (!bottomSheetState.showButtonLoadingAnimation.value) {
                        bottomSheetState.resendOtpButtonClicked.value = true
                        keyboard?.hide()
                        bottomSheetState.resendOtp()
                    }
                }
            }

        )
    }
}


@Composable
private fun rememberPrepaidWalletKycBottomSheetState(
    context: Context,
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
    model: PrePaidWalletKycViewModel
) = remember(model) {
    // The state is keyed on the model only, so a new context or helper passed on a later
    // composition is not picked up while the same model is kept.
    PrePaidOTPAuthBottomSheetState(
        context,
        appUtils,
        analyticsHelper,
        retrofitUtils,
        model
    )
}
