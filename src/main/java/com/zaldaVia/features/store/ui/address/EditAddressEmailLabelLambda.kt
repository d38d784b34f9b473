/*
 * Renders the email label from R.string.ep_email at 11sp in nunito600, matching the other field
 * labels; EditAddressScreenSingletons.emailLabel exposes it as a shared composable instance.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal object EditAddressEmailLabelLambda {
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_email),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
}
