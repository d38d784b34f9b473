/*
 * Lays out the address form inside one lazy list item: house, road and pin code fields, then state
 * and city side by side in one row, then email. Every field gets the same formState. minLimit goes
 * only to the house and road fields, and only the email field gets the keyboard controller.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.dhaniplus.ui.state.DPAddressFormState

@Composable
fun LazyItemScope.EditAddressFieldsItem(
    formState: DPAddressFormState,
    minLimit: Int,
    keyboardController: SoftwareKeyboardController?,
) {
    DPUserHouseField(formState, minLimit)
    DPUserRoadField(formState, minLimit)
    DPPinCodeField(formState)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = 20.dp
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        // A weight of 1f on both fields splits the row width evenly between state and city.
        DPStateField(formState, modifier = Modifier.weight(1f))
        DPCityField(formState, modifier = Modifier.weight(1f))
    }
    DPEmailField(formState, keyboardController)
}
