/*
 * Handles the add-to-cart tap: it opens the add-to-cart sheet when sizes exist, and otherwise adds
 * one unit of the main item directly.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class AddToCartClick(
    private val screenState: ProductDetailState,
    private val openSheet: (BottomSheet) -> Unit
) : () -> Unit {

    override fun invoke() {
        // A product with return types but no sizes gets a single Free Size entry, so it also goes
        // through the sheet.
        if (screenState.currentProductDetail.value?.returnTypes?.values?.isNotEmpty() == true && screenState.availableSizes.isEmpty()){
            screenState.displayLevelSelectedSize.value = "Free Size"
            screenState.availableSizes = screenState.availableSizes.toMutableList().also {
                it.add("Free Size")
            }
        }
        if (screenState.availableSizes.isNotEmpty()) {
            openSheet(BottomSheet.BottomSheetAddToCart)
        } else {
            screenState.updateCartWithMainItem(1, false)
        }
    }
}
