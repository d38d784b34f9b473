/*
 * Stores a confirmed address form as the screen's primary address, converted to an address
 * response. It then launches the bottom sheet's suspending hide in the supplied coroutine scope.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.dhaniplus.ui.state.DPAddressFormState
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ConfirmAddressHandler(
    private val screenState: RequiredDocumentState,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : (DPAddressFormState) -> Unit {
    override fun invoke(dpAddressFormState: DPAddressFormState) {
        // Clearing the address to null first means the next assignment is always a change, even
        // when the new address equals the old one.
        screenState.primaryAddress.value = null
        screenState.primaryAddress.value = dpAddressFormState.toEPAddressResponse()
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}
