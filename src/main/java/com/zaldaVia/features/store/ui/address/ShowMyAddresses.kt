/*
 * Builds the My Addresses screen as a column with a header over the checkout address screen, which
 * is reused with isFromMyAddresses set. The back action runs the caller's handler and then hides
 * the soft keyboard.
 */
package com.zaldaVia.features.store.ui.address

import android.os.Bundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource

import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

import java.util.Locale

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowMyAddresses(
    onBackPressed: () -> Unit
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // Read here in composable scope because the click lambda below cannot read composition
        // locals; it can be null.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Locale.ROOT makes the uppercase title independent of the device language.
        StoreCommonHeader(
            stringResource(id = R.string.my_address).uppercase(Locale.ROOT),
            onBackPressed = {
                onBackPressed()
                keyboardController?.hide()
            })

        // Passes launch_from as the My Account source type in the same Bundle form as intent
        // extras.
        val intentExtras = Bundle().apply {
            putString("launch_from", StoreScreenLaunchSource.MY_ACCOUNT.type)
        }

        CheckOutAddressScreen(
            isFromMyAddresses = true,
            bundle = intentExtras
        )
    }
}
