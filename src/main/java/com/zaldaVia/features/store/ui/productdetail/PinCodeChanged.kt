/*
 * Copies each edit of the pin code field into the screen state unfiltered, where
 * DeliveryCheckClick reads it.
 */
package com.zaldaVia.features.store.ui.productdetail

import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

class PinCodeChanged(private val screenState: ProductDetailState) : (String) -> Unit {
    override fun invoke(value: String) {
        screenState.pinCodeTextState.value =
            value
    }
}
