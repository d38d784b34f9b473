/*
 * A no-argument callback that, each time it is invoked, asks the screen state to remove data under
 * the ShippingLabel upload type.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.fileProvider.SaveVideoAndImageData
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

class ShippingLabelRemoveAction(private val screenState: ReturnOrPartialState, private val data: SaveVideoAndImageData) : () -> Unit {
    override fun invoke() {
        screenState.removeItem(data,ReturnOrPartialState.ImageUploadType.ShippingLabel)
    }

}
