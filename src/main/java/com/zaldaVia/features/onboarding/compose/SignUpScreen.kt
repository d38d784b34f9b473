/*
 * Draws the password-setup step of onboarding as content inside BaseOnBoardingScreen, with a
 * password field, a continue button, four password tips and a WhatsApp-alerts checkbox.
 * SignUpScreenState supplies the displayed values, and user edits go back through its listener.
 * The field and checkbox therefore change only when the caller passes in a new state.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

import kotlin.Pair

/**
 * Renders the screen in the IDE preview with alerts checked and a listener that ignores every
 * event, so the preview never changes.
 */
@Composable
@Preview(showBackground = true)
private fun Preview_SignUpScreen() {
    SignUpScreenImpl(
        SignUpScreenState(
            isWhatsappAlerts = true,
            listener = object : SignUpScreenListener {
                override fun onContinue() {

                }

                override fun changeWhatsappAlerts(newVal: Boolean) {

                }

                override fun setPassword(newVal: String) {

                }
            }
        )
    )
}

/**
 * Keeps no state of its own: it reads the password and the alerts flag from state and forwards
 * edits to state.listener.
 */
@Composable
private fun SignUpScreenImpl(state: SignUpScreenState) {
    // The trailing lambda is the screen content; Modifier.align(Alignment.CenterHorizontally)
    // inside it compiles only in a ColumnScope, so this content is laid out as a column.
    BaseOnBoardingScreen(
        true, R.drawable.ic_onbaording, R.string.set_a_6_digit_password,
        R.string.with_minimum_1_alphabet_1_number_and_no_special_characters, mubNumber = null,
        navigationUtils = object : NavigationUtils {
            override fun hideLoading() {

            }

            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                popBackStack: Boolean,
                inclusive: Boolean
            ) {

            }

            override fun showLoading() {

            }

            override fun up() {

            }
        }
    ) {
        // Each keystroke goes to setPassword, but the field shows state.password, so the text
        // stays the same until the caller updates state.
        CommonOnBoardingTextField(currentValue = state.password, onChange = {
            state.listener.setPassword(it)
        }, hint = R.string.enter_password)

        Spacer(modifier = Modifier.height(19.dp))

        // Enabled regardless of what the password holds.
        StoreCommonFullButton(buttonText = stringResource(id = R.string.continue_btn_string), isButtonEnabled = true)

        Spacer(modifier = Modifier.height(8.dp))

        // The tips render in this array order, one Text each, all in the same subheading style.
        arrayOf(
            R.string.avoid_easy_password_and_use_different_numbers_and_alphabets,
            R.string.new_password_should_be_different_from_previous,
            R.string.avoid_a_password_that_people_might_guess,
            R.string.do_not_share_your_password_or_otp_with_anyone,
        ).forEach {
            Text(
                text = stringResource(id = it),
                color = colorSubheading,
                fontSize = 10.sp,
                fontFamily = nunito600,
                lineHeight = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(18.dp))

        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The checked value comes only from state.isWhatsappAlerts, and a toggle just reports
            // the requested value to the listener.
            Checkbox(
                checked = state.isWhatsappAlerts, onCheckedChange = {
                    state.listener.changeWhatsappAlerts(it)
                },
                colors = CheckboxDefaults.colors(checkedColor = colorPrimary)
            )
            Spacer(modifier = Modifier.width(7.dp))
            Text(
                text = stringResource(id = R.string.agree_whats_app_notification),
                color = headingTextColor,
                fontSize = 10.sp,
                fontFamily = nunito600,
            )

        }
    }
}
