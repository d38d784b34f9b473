package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.checkout.api.response.CartItem
import kotlinx.coroutines.delay

/**
 * Hides the sheet, waits briefly, then fires remove for the cart item.
 */
suspend fun removeCartItemAfterHide(
    modalBottomSheetState: ModalBottomSheetState,
    onRemoveClicked: (CartItem) -> Unit,
    cartItem: CartItem,
) {
    // Suspends until the sheet is fully hidden. If the animation is cancelled, remove never fires.
    modalBottomSheetState.hide()
    // Waits another 100 ms after hiding before removing the item.
    delay(100)
    onRemoveClicked(cartItem)
}
