/*
 * Holds reusable composable lambdas for the mobile number field: a fixed country prefix label, and
 * an empty field built with that prefix.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal val mobileNumberPrefix: @Composable() (() -> Unit) = {
        Text(
            "+91", color = headingTextColor, fontSize = 16.sp,
            fontFamily = nunito600
        )
    }
/**
 * Calls CommonOnBoardingTextField with an empty string, a no-op lambda and the enter_mobile_number
 * string resource, then passes mobileNumberPrefix as the last argument.
 */
internal val emptyMobileNumberField: @Composable() (() -> Unit) = {
    CommonOnBoardingTextField("", {}, R.string.enter_mobile_number, mobileNumberPrefix)
}
