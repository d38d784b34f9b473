/*
 * Glide target that hands a loaded bitmap to Compose: each ready bitmap is wrapped as an
 * ImageBitmap and written into the shared state, so composables that read that state redraw with
 * it.
 */
package com.zaldaVia.features.store.ui.scratchCard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldaVia.utils.LogUtils

class BitmapLoadTarget(
    private val baseImage: MutableState<ImageBitmap?>,
    private val context: Context
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        imageBitmap: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        baseImage.value = imageBitmap.asImageBitmap()
    }

    /**
     * Clearing only logs the context's class name; the state keeps the last bitmap it was given.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtils.enter(context::class.java.name, "onLoadCleared")
    }

}
