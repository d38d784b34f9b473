/*
 * Renders the name label from R.string.ep_name in the shared 11sp nunito600 style, which
 * EditAddressScreenSingletons.nameLabel wraps as a composable instance taking only Composer and
 * Int.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal object EditAddressNameLabelLambda {
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_name),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
}
