/*
 * Renders the onboarding step where the user logs in with either a password or an OTP, and shows
 * the view model's toast messages. The public composable gets the view model through Koin,
 * attaches a remembered LiveData observer for toasts and passes the current screen state to a
 * private composable. That composable only reads the state and sends every user action to the
 * state's listener: typing, showing or hiding the text, switching modes and continuing. The
 * preview feeds the same composable a fixed state with a listener that does nothing.
 */
package com.zaldaVia.features.onboarding.compose

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.zaldaVia.features.onboarding.viewmodel.PasswordOrOtpScreenViewModel
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.launchWebViewActivity
import org.koin.androidx.compose.getViewModel

@Composable
fun PasswordOrOtpScreen() {

    val context = LocalContext.current

    // This is a plain local, not Compose state, so it is false again on each recomposition; the
    // flag that counts is the one captured by the remembered observer from the first composition.
    var isMessageShown = remember { false }

    // Shows the view model's message as a toast, only once for this screen
    val messageObserver =
        remember {
            // The observer is built once and keeps its captured flag, so after the first message
            // every later message is dropped for as long as this observer lives.
            Observer<String> { message ->
                if (!isMessageShown) {
                    isMessageShown = true
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

    val currentViewModel = getViewModel<PasswordOrOtpScreenViewModel>()

    // This runs on every composition; passing the same remembered observer with the same owner
    // keeps repeat calls from registering duplicates.
    currentViewModel.toastMessage
        .observe(LocalLifecycleOwner.current, messageObserver)

    // The current value is read each time this composes and handed down unchanged.
    val screenState = currentViewModel.screenState.value
    PasswordOrOtpScreenImpl(screenState)
}



@Composable
private fun PasswordOrOtpScreenImpl(screenState: PasswordOrOtpScreenState) {
    val context = LocalContext.current

    // isOtp picks both the subtitle here and the hint, keyboard and switch label below, so one
    // toggle flips all of them together.
    BaseOnBoardingScreen(true, R.drawable.ic_onbaording,
        R.string.welcome,
        if(screenState.isOtp) R.string.login_with_otp else R.string.login_with_password,
        "9000000000",
        true,
        object : NavigationUtils {
            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                animate: Boolean,
                clearStack: Boolean
            ) {
            }

            override fun up() {
            }

            override fun showLoading() {
            }

            override fun hideLoading() {
            }
        }) {

        // The field shows passwordOrOtp and sends each edit to setPasswordOrOtp. The showEditText
        // flag drives both the icon and the masking: with the flag true the text is plain and
        // ic_eye shows, and with it false the text is masked and ic_eye_off shows. OTP mode uses a
        // number keyboard.
        CommonOnBoardingTextField(screenState.passwordOrOtp,
            screenState.listener::setPasswordOrOtp,
            if(screenState.isOtp) R.string.enter_otp else R.string.enter_password,
            trailingIcon = {
                Image(painter = painterResource(id = if(screenState.showEditText) R.drawable.ic_eye else R.drawable.ic_eye_off), contentDescription = null,
                    modifier = Modifier.clickable(onClick = screenState.listener::toggleShowEditText))
            },
            keyboardType = if(screenState.isOtp) KeyboardType.Number else KeyboardType.Text ,
            visualTransformation = if (screenState.showEditText) VisualTransformation.None else PasswordVisualTransformation()
        )

        Spacer(modifier = Modifier.height(11.dp))

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(text = stringResource(id = R.string.forgot_password),
                color = colorPrimary,
                fontSize = 12.sp,
                fontFamily = nunito600
            )

            Text(text = stringResource(id = R.string.login_different_user),
                color = colorPrimary,
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        StoreCommonFullButton(buttonText = stringResource(id = R.string.continue_btn_string),
            isButtonEnabled = true,
            onContinueClicked = screenState.listener::onContinue
        )

        Spacer(modifier = Modifier.height(18.dp))

        // The label names the mode the user is not in, for example "login with password" while
        // isOtp is true, and tapping it calls toggleIsOtp.
        Text(
            text = stringResource(id = if(screenState.isOtp) R.string.login_with_password else R.string.login_with_otp),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = screenState.listener::toggleIsOtp),
            color = colorPrimary,
            fontSize = 14.sp,
            fontFamily = nunito600
        )

        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start
        ) {

            Text(
                text = "By logging in i agree to the ",
                fontSize = 10.sp,
                fontFamily = nunito600
            )

            // Only this part of the sentence is clickable; it opens the web view activity with the
            // terms URL and title string resources.
            Text(
                text = "Terms & Conditions",
                modifier = Modifier
                    .clickable { context.launchWebViewActivity(R.string.terms_conditions_url, R.string.terms_and_conditions) },
                color = colorPrimary,
                fontSize = 10.sp,
                fontFamily = nunito600
            )
        }

        Spacer(modifier = Modifier.height(7.dp))
    }
}


/**
 * A listener whose methods do nothing, so the preview can render without a view model.
 */
private object CommonOnBoardScreenListenerPrev: PasswordOrOtpListener {
    override fun setPasswordOrOtp(newVal: String) {}
    override fun toggleShowEditText() {}
    override fun toggleIsOtp() {}
    override fun onContinue() {}
}


@Preview(showBackground = true)
@Composable
fun prev_pass0r0tp() {
    // Both boolean arguments are false and both string arguments are empty, so the preview shows
    // the field with nothing typed in it.
    PasswordOrOtpScreenImpl(PasswordOrOtpScreenState(false,"",CommonOnBoardScreenListenerPrev,false,"",""))
}
