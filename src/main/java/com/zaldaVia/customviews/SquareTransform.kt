package com.zaldaVia.customviews

import android.graphics.Bitmap

/** Crops a bitmap to its centred square, the side being its shorter edge. */
class SquareTransform {

    fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        if (source.width == size && source.height == size) return source
        return Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
    }
}
