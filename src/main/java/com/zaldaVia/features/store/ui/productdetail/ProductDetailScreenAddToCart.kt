/*
 * Handles the add-to-cart tap by opening the add-to-cart sheet when sizes exist, or else adding
 * one main item straight to the cart.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class ProductDetailScreenAddToCart(
  private val screenState: ProductDetailState,
  private val openSheet: (BottomSheet) -> Unit,
) : () -> Unit {
  override fun invoke() {
    val returnTypes =
      screenState.currentProductDetail.value
        ?.returnTypes
        ?.values
    // A product with return types but no sizes gets one "Free Size" option, which then sends it to
    // the sheet below.
    if (!returnTypes.isNullOrEmpty() && screenState.availableSizes.isEmpty()) {
      screenState.displayLevelSelectedSize.value = "Free Size"
      screenState.availableSizes = screenState.availableSizes.toMutableList().apply {
        add("Free Size")
      }
    }

    // The direct path passes quantity 1 with false, the same pair UpdateCartQuantity produces for
    // any nonzero quantity.
    if (screenState.availableSizes.isNotEmpty()) {
      openSheet(BottomSheet.BottomSheetAddToCart)
    } else {
      screenState.updateCartWithMainItem(1, false)
    }
  }
}
