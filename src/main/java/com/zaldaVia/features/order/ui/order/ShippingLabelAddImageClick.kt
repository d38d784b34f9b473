/*
 * Click callback for adding a shipping label image: it switches the shared upload type, then
 * starts the add-image flow.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

class ShippingLabelAddImageClick(private val screenState: ReturnOrPartialState, private val context: Context) : () -> Unit {
    override fun invoke() {
        // Set first, so the state's upload type is already ShippingLabel when onAddImageClicked
        // runs.
        screenState.uploadImageType = ReturnOrPartialState.ImageUploadType.ShippingLabel
        screenState.onAddImageClicked(context)
    }
}
