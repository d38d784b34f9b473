/*
 * Shows the house label text from R.string.ep_address_house in 11sp nunito600, and
 * EditAddressScreenSingletons.houseLabel turns it into a shared two-slot composable instance.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal object EditAddressHouseLabelLambda {
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_address_house),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
}
