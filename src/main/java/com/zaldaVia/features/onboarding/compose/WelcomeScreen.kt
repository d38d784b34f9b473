/*
 * Shows the onboarding welcome screen, where the user enters a mobile number, and fills that
 * number in from the system phone-number hint picker. WelcomeScreen reads state and events from
 * WelcomePageViewModel and forwards loading events to NavigationUtils. About half a second after
 * the screen appears, it asks the sign-in client for a hint intent and launches it; the picked
 * number is cut down and passed to setMobileNumber. WelcomeScreenImpl only draws from a
 * WelcomeScreenState, so the preview can reuse it.
 */
package com.zaldaVia.features.onboarding.compose

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.zaldaVia.features.onboarding.viewmodel.WelcomePageViewModel
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import kotlinx.coroutines.delay

@Composable
fun WelcomeScreen(
    navigationUtils: NavigationUtils,
) {
    val context = LocalContext.current
    val mViewModel = getOnBoardingBaseViewModel<WelcomePageViewModel>()
    // This is read once per composition; the field and button below see only this snapshot and its
    // listener.
    val screenState = mViewModel.screenState.value
    // The starting value is null, so the null branch handles the time before the first event
    // arrives.
    val eventFlow by mViewModel.welcomeEvent.collectAsState(null)
    // Keyed on the latest event, this effect restarts only when the value changes, so an event
    // equal to the previous one does not run again.
    LaunchedEffect(eventFlow) {
        when (val event = eventFlow) {
            WelcomePageViewModel.WelcomeEvent.ShowLoading -> navigationUtils.showLoading()
            WelcomePageViewModel.WelcomeEvent.HideLoading -> navigationUtils.hideLoading()
            is WelcomePageViewModel.WelcomeEvent.LaunchLoginScreen -> TODO()
            is WelcomePageViewModel.WelcomeEvent.LaunchPasswordScreen -> TODO()
            is WelcomePageViewModel.WelcomeEvent.RegisterSuccess -> TODO()
            is WelcomePageViewModel.WelcomeEvent.ShowBlockedPopup -> TODO()
            null -> {}
        }
    }

    // Remembered so every log call from the callbacks below uses the same tag.
    val tag = remember {"PHONE_NUMBER_HINT"}

    // The launcher must be registered during composition, before the effect below launches it; its
    // callback receives the picker's result.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        try {
            // A failed cast or a failed number read from the result throws; the catch below logs
            // it and leaves the view model's number unchanged.
            val phoneNumber = Identity.getSignInClient(context as Activity)
                .getPhoneNumberFromIntent(result.data)
            var cleanedLastTenDigits = phoneNumber.replace(Regex("\\s"), "")
            // Keep only the last ten digits of the selected number
            if (cleanedLastTenDigits.length >= 10) {
                // For example, "+91 98765 43210" becomes "+919876543210" (13 characters) and is
                // cut to its last ten, "9876543210". Input shorter than ten characters is passed
                // on with only its whitespace removed.
                cleanedLastTenDigits = cleanedLastTenDigits.substring((cleanedLastTenDigits.length - 10), cleanedLastTenDigits.length)
                cleanedLastTenDigits = cleanedLastTenDigits.trim { it <= ' ' }
            }
            mViewModel.setMobileNumber(cleanedLastTenDigits)
        } catch (e: Exception) {
            LogUtils.error(tag, "Phone Number Hint failed ${e.message}")
        }
    }

    // The Unit key runs this once each time the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        delay(500L)
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        // The hint intent comes back asynchronously as a PendingIntent; only the success path
        // starts the picker, and a failure is just logged.
        Identity.getSignInClient(context)
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener({ result: PendingIntent ->
                try {
                    launcher.launch(IntentSenderRequest.Builder(result.intentSender).build())
                } catch (e: Exception) {
                    LogUtils.error(tag, "Launching the PendingIntent failed ${e.message}")
                }
            })
            .addOnFailureListener({ e: Exception -> LogUtils.error(tag, "Phone Number Hint failed")})
    }

    WelcomeScreenImpl(screenState)
}


@Composable
private fun WelcomeScreenImpl(
    screenState: WelcomeScreenState
) {
    // Modifier.weight and align below are column-scope modifiers, so this content lambda runs
    // inside a column.
    BaseOnBoardingScreen(
        true,
        R.drawable.ic_welcome_header,
        R.string.welcome,
        R.string.welcome_please_enter_your_mobile_number,
        "",
        true,
        object : NavigationUtils{
            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                popUp: Boolean,
                inclusive: Boolean
            ) {
            }

            override fun up() {
            }

            override fun showLoading() {
            }

            override fun hideLoading() {
            }
        }
    ) {
        // The field shows the state's number and sends each edit to the listener, so typed and
        // picked numbers go through the same setter.
        CommonOnBoardingTextField(
            currentValue = screenState.mobileNumber,
            onChange = screenState.listener::setMobileNumber,
            hint = R.string.enter_mobile_number,
            leadingIcon = {},
            keyboardType = KeyboardType.Phone
        )
        Spacer(modifier = Modifier.height(19.dp))
        // The button is always enabled; checking the number is left to the listener's onNext.
        StoreCommonFullButton(
            buttonText = stringResource(R.string.continue_btn_string),
            isButtonEnabled = true,
            onContinueClicked = screenState.listener::onNext
        )
        // The weighted spacer takes 0.6 of the leftover height, which pushes the terms row down
        // toward the bottom.
        Spacer(modifier = Modifier.weight(0.6f))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "By Continuing, you agree to the ",
                color = Color.Black,
                fontFamily = nunito400,
                fontSize = 10.sp
            )
            Text(
                text = "Terms & Conditions",
                color = colorPrimary,
                fontFamily = nunito400,
                fontSize = 10.sp
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
    }
}

/**
 * The preview passes a listener that does nothing, so the layout can be drawn without a view
 * model.
 */
@Preview(showBackground = true)
@Composable
fun prev_WelcomeScreen(){
    WelcomeScreenImpl(
        WelcomeScreenState(
            listener = object : OnWelcomeScreenChangeListener{
                override fun onNext() {
                }

                override fun setMobileNumber(newVal: String) {
                }
            }
        )
    )
}
