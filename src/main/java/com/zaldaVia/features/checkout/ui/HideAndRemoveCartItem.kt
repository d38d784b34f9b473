package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.api.response.CartItem

/** Hides the sheet, then fires remove for the cart item. */
suspend fun hideAndRemoveCartItem(
    modalBottomSheetState: ModalBottomSheetState,
    onRemoveClicked: (CartItem) -> Unit,
    cartItem: CartItem,
) {
    // Remove fires only after hide() returns, so interrupting the animation skips it.
    modalBottomSheetState.hide()
    onRemoveClicked(cartItem)
}
