/*
 * Renders the password-setting onboarding step inside BaseOnBoardingScreen, which supplies the
 * image, title, subtitle and language selector around the column of content given here. Every
 * value comes from a SetPasswordScreenState, and every edit goes back through its listener, so the
 * screen keeps no state of its own and the caller must pass a new state for typed text or the
 * checkbox to change on screen. Navigation leaves the screen only through the Continue button,
 * which calls the caller's NavigationUtils to open AppNav.NewPasswordSetDialog. A preview draws
 * the screen with sample values and listener and navigation objects that do nothing.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

import kotlin.Pair

@Composable
private fun SetPasswordScreenImpl(
    state: SetPasswordScreenState,
    utils: NavigationUtils
) {
    // No number is shown and this navigation ignores every call, so only the Continue button
    // below reaches the caller's utils.
    BaseOnBoardingScreen(
        isLanguageSelectorVisible = true,
        image = R.drawable.ic_onbaording,
        title = R.string.set_a_6_digit_password,
        subTitle = R.string.with_minimum_1_alphabet_1_number_and_no_special_characters,
        mubNumber = null,
        // the base screen gets its own no-op navigation
        navigationUtils = object : NavigationUtils {
            override fun hideLoading() {}

            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                popUpToCurrent: Boolean,
                singleTop: Boolean
            ) {}

            override fun showLoading() {}

            override fun up() {}
        }
    ) {
        // Method references pass the whole field text to the listener on each change, and the
        // field keeps showing state.password until a new state arrives with the updated value.
        CommonOnBoardingTextField(
            currentValue = state.password,
            onChange = state.listener::setPassword,
            hint = R.string.enter_password,
        )

        ComposeUtils.heightSpacer(height = 16F, modifier = Modifier)

        Text(
            text = stringResource(id = R.string.confirm_password),
            color = headingTextColor,
            fontSize = 20.sp,
            fontFamily = nunito800,
        )

        ComposeUtils.heightSpacer(height = 16F, modifier = Modifier)

        // This field reads and writes renterPassword, and nothing here compares it with the first
        // field.
        CommonOnBoardingTextField(
            currentValue = state.renterPassword,
            onChange = state.listener::setRenterPassword,
            hint = R.string.renter_password
        )

        ComposeUtils.heightSpacer(height = 19F, modifier = Modifier)

        // The button is always enabled, so Continue can be pressed whatever the fields hold; navTo
        // is called with no args, so popUpToCurrent and singleTop take the defaults declared on
        // the interface.
        StoreCommonFullButton(
            buttonText = stringResource(id = R.string.continue_btn_string),
            isButtonEnabled = true,
            onContinueClicked = { utils.navTo(destination = AppNav.NewPasswordSetDialog) }
        )

        Spacer(modifier = Modifier.height(11.dp))

        // Each of the four hint strings becomes its own small Text line, in array order.
        arrayOf(
            R.string.avoid_easy_password_and_use_different_numbers_and_alphabets,
            R.string.new_password_should_be_different_from_previous,
            R.string.avoid_a_password_that_people_might_guess,
            R.string.do_not_share_your_password_or_otp_with_anyone
        ).forEach {
            Text(
                text = stringResource(id = it),
                color = colorSubheading,
                fontSize = 10.sp,
                fontFamily = nunito600,
                lineHeight = 18.sp
            )
        }

        ComposeUtils.heightSpacer(height = 18F, modifier = Modifier)

        // Modifier.align with a horizontal alignment works only because the content lambda runs in
        // a column scope provided by BaseOnBoardingScreen.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tap sends the flipped value to changeWhatsappAlerts, but the box shows
            // isWhatsappAlerts and stays as it is until the caller updates the state.
            Checkbox(
                checked = state.isWhatsappAlerts,
                onCheckedChange = state.listener::changeWhatsappAlerts,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorPrimary
                )
            )

            ComposeUtils.widthSpacer(width = 7f, modifier = Modifier)

            Text(
                text = stringResource(id = R.string.agree_whats_app_notification),
                color = headingTextColor,
                fontSize = 10.sp,
                fontFamily = nunito600,
            )
        }
    }
}

/**
 * The listener and navigation here do nothing, so typing, toggling or pressing Continue changes
 * nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_SetPasswordScreen() {
    SetPasswordScreenImpl(
        SetPasswordScreenState(
            password = "dictumst",
            renterPassword = "scelerisque",
            isWhatsappAlerts = true,
            listener = object : SetPasswordScreenListener {
                override fun setPassword(newVal: String) {

                }

                override fun setRenterPassword(newVal: String) {

                }

                override fun changeWhatsappAlerts(newVal: Boolean) {

                }
            }
        ),
        object : NavigationUtils {
            override fun hideLoading() {}

            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                popUpToCurrent: Boolean,
                singleTop: Boolean
            ) {}

            override fun showLoading() {}

            override fun up() {}
        }
    )
}
