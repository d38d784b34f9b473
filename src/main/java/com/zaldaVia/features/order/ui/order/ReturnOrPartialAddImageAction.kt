/*
 * Click handler for the return or partial screen: it marks the next upload as a product image and
 * then starts the add-image flow on the shared screen state.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class ReturnOrPartialAddImageAction(
    private val screenState: ReturnOrPartialState,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        // This is assigned before onAddImageClicked runs, so the upload type is already set when
        // that call starts.
        screenState.uploadImageType = ReturnOrPartialState.ImageUploadType.Product
        screenState.onAddImageClicked(context)
    }
}
