package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.widget.ImageView

/** Creates an ImageView for the given context. */
object NewStoreCartImageView : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        // Each call returns a new, empty ImageView; no image is set here.
        return ImageView(context)
    }
}
