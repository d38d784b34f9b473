/*
 * Holds four composable lambdas, each drawing one localized account field label as 11 sp nunito600
 * text.
 */
package com.zaldaVia.features.store.ui.account

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

// Field labels shown on the account screen.
@Suppress("UnsafeCallOnNullableType", "UndocumentedPublicClass", "UndocumentedPublicFunction")
object ComposableSingletonsMyAccountScreen {
    @JvmField
    internal var firstNameLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ep_first_name), fontSize = 11.sp, fontFamily = nunito600)
    }

    /**
     * Shares the other labels' size and font, so a style change has to be made in all four.
     */
    @JvmField
    internal var lastNameLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ep_last_name), fontSize = 11.sp, fontFamily = nunito600)
    }

    @JvmField
    internal var mobileNumberLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ep_mobile_number), fontSize = 11.sp, fontFamily = nunito600)
    }

    /**
     * The string is looked up on each composition rather than when the object is initialized, so
     * it follows the current locale.
     */
    @JvmField
    internal var emailLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ep_email_), fontSize = 11.sp, fontFamily = nunito600)
    }
}
