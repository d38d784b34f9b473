/*
 * Renders the screen model's cart items as one SectionedStoreCartItem per map key and opens a
 * modify-product bottom sheet when an item is clicked. The sheet's callbacks write back into the
 * model: removal stages the item and raises the remove confirmation, while continuing may push a
 * new quantity through updateCartProduct.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zaldaVia.features.checkout.api.response.CartItem
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
fun AnimatedVisibilityScope.CartProductSection(screenState: OrderSummaryScreenModel,raltevoPlusProductIcon: MutableState<String?>,showBottomSheet: (BottomSheetLayout) -> Unit,coroutineScope: CoroutineScope,bottomSheetState :ModalBottomSheetState,currentCartItem: MutableState<CartItem?>) {
    val cartProductList = screenState.cartProductListMap.value
    // A null map skips the whole section, Column included, so nothing is emitted.
    cartProductList?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Each key is passed as estimatedDelivery together with its own map value, so groups
            // follow the map's key order; the inner lambdas rebind it to the clicked cart item.
            it.keys.forEach {
                SectionedStoreCartItem(
                    estimatedDelivery = it,
                    cartItem = cartProductList[it],
                    onCartItemClicked = {
                        showBottomSheet(
                            BottomSheetLayout.ModifyProductLayout(
                                cartItem = it,
                                scope = coroutineScope,
                                modalBottomSheetState = bottomSheetState,
                                onRemoveClicked = {
                                    it?.let {
                                        // A null item from the sheet is ignored; otherwise the
                                        // item is stored before the flag is set, so the
                                        // confirmation is never raised here without an item in
                                        // place.
                                        currentCartItem.value = it
                                        screenState.showRemoveConfirmation.value = true
                                    }

                                },
                                onContinueClicked = { it, int, updateQtyFlag ->
                                    if (screenState.quotationOrderId.isEmpty() && updateQtyFlag) {
                                        // Quantity reaches the model only when quotationOrderId is
                                        // empty and updateQtyFlag is true; for example, a quantity
                                        // of 3 with the flag false leaves the cart untouched, and
                                        // a null item is skipped.
                                        it?.let { cartItem ->
                                            screenState.updateCartProduct(
                                                cartItem,
                                                int
                                            )
                                        }
                                    }
                                },
                                isCartFlow = screenState.isCartFlow
                            )
                        )
                    },
                    raltevoPlusProductIcon = raltevoPlusProductIcon.value,
                    orderSummaryScreenModel = screenState
                )
            }
        }
    }
}
