/*
 * Opens the modal bottom sheet for one cart item; the sheet type and the item are stored first so
 * the content matches by the time show() animates the sheet open.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.checkout.api.response.CartItem

private suspend fun showCartItemSheet(
    sheet: BottomSheetScreen,
    currentCartItem: MutableState<CartItem?>,
    cartItem: CartItem,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<BottomSheetScreen>
) {
    currentBottomSheet.value = sheet
    currentCartItem.value = cartItem
    modalBottomSheetState.show()
}
