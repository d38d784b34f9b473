/*
 * Runs a one-time-password consent flow for an NCMC card inside a dialog. NcmcConsentScreen reads
 * the stored mobile number and starts a consent request once on entry. It then switches on the
 * view model's verifyRequest state: a spinner while loading, a success view that closes with true
 * after two seconds, and otherwise the OTP entry dialog. ConsentDialog keeps only the typed digits
 * itself and passes close, resend and verify actions back to the screen, which forwards them to
 * ConsentViewModel. Two error handlers watch separate event streams. Consent errors close the
 * screen with false after a second, and other errors only clear the view model's error so the
 * dialog stays open.
 */
package com.zaldaVia.features.ncmc.view.dialog

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.checkout.ui.CustomMpinView
import com.zaldaVia.features.ncmc.viewmodel.ConsentViewModel
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.BaseDialogBackground
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.UserPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

/**
 * Holds no state except the typed OTP, and reports every action through its callbacks. It
 * therefore redraws from scratch whenever the screen swaps it out for the spinner and back.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
private fun ConsentDialog(
    phoneNumber: String,
    navUp: () -> Unit,
    resendOtp: () -> Unit,
    verifyOtp: (String) -> Unit,
    errorMessage: String
) {
    BaseDialogBackground {
        val context = LocalContext.current
        // Kept with remember, so typed digits survive recomposition but are lost once the dialog
        // leaves composition, for example while a verify request shows the spinner.
        var otpText by remember { mutableStateOf("") }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        navUp()
                    }
                    .align(Alignment.End)
                    .padding(18.dp)
            )
            Text(
                text = stringResource(id = R.string.otp_code_sub_text_ncmc_consent, phoneNumber),
                color = headingTextColor,
                fontSize = 14.sp,
                fontFamily = nunito700
            )
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = R.string.otp_authentication),
                color = colorSubheading,
                fontSize = 14.sp,
                fontFamily = nunito700
            )
            Spacer(modifier = Modifier.height(22.dp))
            CustomMpinView(
                mpin = otpText,
                otpLength = 6,
                onTextChange = {
                    otpText = it
                }
            )
            val text = stringResource(id = R.string.dont_receive_code)
            val clickableText = stringResource(id = R.string.resend)
            val spanStyleChar = colorResource(id = R.color.color_navy_blue)
            val annotatedString = getAnnotatedString(
                text,
                clickableText,
                textDecoration = TextDecoration.None,
                clickableTextColor = spanStyleChar,
                fontWeight = FontWeight.Normal
            )
            ClickableText(
                text = annotatedString,
                modifier = Modifier.padding(top = 14.dp),
                onClick = { offset ->
                    val clickableAnnotation = context.getString(R.string.resend)
                    annotatedString.getStringAnnotations(
                        clickableAnnotation,
                        offset,
                        offset
                    ).firstOrNull()?.let {
                        resendOtp()
                    }
                }
            )
            // An empty message hides both the error text and its spacer, so the layout stays
            // compact when there is no error.
            if (errorMessage.isNotEmpty()) {
                Spacer(modifier = Modifier.height(18.dp))
                RenderText(
                    text = errorMessage,
                    style = TextStyle(
                        color = colorResource(id = R.color.notification_delete_color),
                        fontSize = 12.sp,
                        fontFamily = nunito600,
                        textAlign = TextAlign.Center
                    )
                )
            }

            Spacer(modifier = Modifier.height(29.dp))
            // Enabled only at exactly six digits: with five typed the button stays disabled and
            // verifyOtp cannot be called with a short code.
            StoreCommonFullButton(
                modifier = Modifier.fillMaxWidth(0.7f),
                buttonText = stringResource(id = R.string.continue_btn_string),
                isButtonEnabled = otpText.length == 6,
                onContinueClicked = {
                    verifyOtp(otpText)
                }
            )
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

@Preview
@Composable
private fun OtpStatusView(isProgress: Boolean = false) {
    BaseDialogBackground {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 75.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (isProgress) {
                CircularProgressIndicator(color = menuItemSelectedColor)
            } else {
                Image(painter = painterResource(id = R.drawable.ic_mpin_success), contentDescription = null)
                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = stringResource(id = R.string.transit_activated_message),
                    color = headingTextColor,
                    fontSize = 16.sp,
                    fontFamily = nunito700
                )
            }
        }
    }
}

@Preview
@Composable
private fun Prev_ConsentDialog() {
    // No-op callbacks and an empty error message, so the preview shows the dialog without the
    // error row.
    ConsentDialog("9000000001", {}, {}, {}, "")
}

/**
 * Calls navUp(true) only after a verified "success" result. Closing the dialog or a consent error
 * calls navUp(false).
 */
@Composable
fun NcmcConsentScreen(cardUid: String, navUp: (Boolean) -> Unit) {

    val preference = koinInject<UserPreferences>()
    val consentViewModel = koinViewModel<ConsentViewModel>()

    val popupState = remember { ErrorScreenState() }

    val context = LocalContext.current
    // The hosting context must be an AppCompatActivity; any other context makes this cast throw a
    // ClassCastException.
    val activity = context as AppCompatActivity
    val scope = rememberCoroutineScope()

    // Read once per composition lifetime. A missing key becomes an empty string, which is then
    // shown in the dialog and sent with every consent request.
    val number = remember {
        preference.getStringFromUserPreference("mobile_number") ?: ""
    }
    // A consent error ends the flow: one second after the handler's callback, the screen closes
    // with false. The launched job belongs to the composition's scope.
    popupState.HandleErrorEvent(activity, consentViewModel.consentErrorEvent, koinInject(), koinInject()) {
        scope.launch {
            delay(1000)
            navUp(false)
        }
    }

    // Keyed on Unit, so the initial request runs once when the screen first composes. It passes
    // true, whereas a resend passes false.
    LaunchedEffect(Unit) {
        consentViewModel.initiateConsentRequest(true, number, cardUid)
    }


    // Ordinary errors only clear the view model's error state, leaving the user on the OTP dialog
    // to retry.
    popupState.HandleErrorEvent(activity, consentViewModel.errorEvent, koinInject(), koinInject()) {
        consentViewModel.clearError()
    }
    // Starting from Finished("failed") means the OTP dialog is shown before the flow emits
    // anything, rather than a blank screen.
    val deviceSettingStatus by consentViewModel.verifyRequest.collectAsStateWithLifecycle(ApiResult.Finished<String>(value = "failed"))
    when (deviceSettingStatus) {
        ApiResult.Loading -> {
            OtpStatusView(true)
        }

        is ApiResult.Finished<*> -> {
            // Assumes the Finished value is a String. Any value other than "success", including
            // the initial "failed", falls through to the OTP dialog.
            val status = (deviceSettingStatus as ApiResult.Finished<String>).value
            if (status == "success") {
                // This effect runs when the success branch enters composition. The success view
                // stays visible for two seconds before the screen closes with true.
                LaunchedEffect(Unit) {
                    delay(2000)
                    navUp(true)
                }
                OtpStatusView()
            } else {
                // After a failed verify, this dialog is created fresh, so the user retypes the
                // OTP. Any message from the view model appears under the resend link.
                ConsentDialog(
                    phoneNumber = number,
                    navUp = {
                        navUp(false)
                    },
                    resendOtp = {
                        consentViewModel.initiateConsentRequest(false, number, cardUid)
                        Toast.makeText(context, context.getString(R.string.otp_code_sub_text_ncmc_consent, number), Toast.LENGTH_SHORT).show()
                    },
                    verifyOtp = {
                        consentViewModel.initiateVerifyRequest(it, cardUid)
                    },
                    errorMessage = consentViewModel.errorMessage.value
                )
            }
        }

        else -> {

        }
    }
}
