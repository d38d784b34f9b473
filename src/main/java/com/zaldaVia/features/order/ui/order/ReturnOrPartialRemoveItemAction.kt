/*
 * Click handler that removes one saved image or video entry from the shared screen state and tags
 * the removal as a product upload.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.fileProvider.SaveVideoAndImageData
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class ReturnOrPartialRemoveItemAction(
    private val screenState: ReturnOrPartialState,
    private val item: SaveVideoAndImageData,
) : Function0<Unit> {
    override fun invoke() {
        // The Product type matches the one ReturnOrPartialAddImageAction sets before adding an
        // image.
        screenState.removeItem(item, ReturnOrPartialState.ImageUploadType.Product)
    }
}
