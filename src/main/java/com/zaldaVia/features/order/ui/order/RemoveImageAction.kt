/*
 * Zero-argument callback that, when invoked, asks the shared screen state to remove one saved
 * media entry under the Package upload type.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.fileProvider.SaveVideoAndImageData
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

class RemoveImageAction(
    private val screenState: ReturnOrPartialState,
    private val data: SaveVideoAndImageData
) : () -> Unit {
    override fun invoke() {
        screenState.removeItem(data, ReturnOrPartialState.ImageUploadType.Package)
    }
}
