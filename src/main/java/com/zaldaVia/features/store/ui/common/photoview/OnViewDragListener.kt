package com.zaldaVia.features.store.ui.common.photoview

/** Told of each drag over a [com.zaldaVia.features.store.ui.common.PhotoView], in pixels since the last one. */
interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
