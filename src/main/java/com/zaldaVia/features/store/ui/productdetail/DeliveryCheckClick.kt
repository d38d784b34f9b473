/*
 * Toggles the delivery check: the first tap with a pin code fetches delivery details, and a later
 * tap resets the check.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class DeliveryCheckClick(private val screenState: ProductDetailState) : () -> Unit {
    override fun invoke() {
        if (!screenState.isCheckClicked.value && screenState.pinCodeTextState.value.isNotEmpty()) {
            screenState.getDeliveryDetail()
        } else {
            // A reset happens only when a response with both dates exists; otherwise, for example
            // an empty pin code before any check, the tap does nothing.
            if (screenState.deliveryDetailResponse.value?.maxDeliveryDate != null && screenState.deliveryDetailResponse.value?.minDeliveryDate != null) {
                screenState.pinCodeTextState.value =
                    ""
                screenState.deliveryDetailResponse.value = null
                screenState.isCheckClicked.value =
                    !screenState.isCheckClicked.value
            }
        }
    }
}
