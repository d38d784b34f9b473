/*
 * Works as a no-argument click callback: it first marks the pending upload as a package image,
 * then asks the shared screen state to start adding an image, so that state knows where the result
 * belongs.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

class AddPackageImageAction(val screenState: ReturnOrPartialState, val context: Context) :
    () -> Unit {
    override fun invoke() {
        screenState.uploadImageType = ReturnOrPartialState.ImageUploadType.Package
        screenState.onAddImageClicked(context)
    }
}
