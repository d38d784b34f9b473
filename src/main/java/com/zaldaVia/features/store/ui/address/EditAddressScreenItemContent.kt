/*
 * Wraps the edit-address form as a composable lambda for a lazy list item. The constructor
 * captures the screen state, the config holder, the keyboard controller and the view model, and
 * each invocation renders AddressesFieldView with them.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.ui.address.states.EditAddressState
import com.zaldaVia.features.store.viewmodel.EPharmacyEditViewModel

internal class EditAddressScreenItemContent(
    private val screenState: EditAddressState,
    private val storeConfigResponse: MutableState<ConfigResponse?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val storeEditViewModel: EPharmacyEditViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // The config is read from the MutableState during composition, so a new value recomposes
        // the item.
        AddressesFieldView(
            screenState,
            storeConfigResponse.value,
            keyboardController,
            storeEditViewModel
        )
    }
}
