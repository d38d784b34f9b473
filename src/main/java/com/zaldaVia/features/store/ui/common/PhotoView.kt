package com.zaldaVia.features.store.ui.common

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.zaldaVia.features.store.ui.common.photoview.OnViewDragListener

/**
 * An image view that zooms with a pinch (between [minimumScale] and [maximumScale]) and reports drags to its
 * [OnViewDragListener], so the product image preview can page while the photo is not zoomed in.
 */
class PhotoView(context: Context) : AppCompatImageView(context) {

    val minimumScale = 1f
    val maximumScale = 3f
    var scale = minimumScale
        private set

    private var dragListener: OnViewDragListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale(scale * detector.scaleFactor, false)
            return true
        }
    })

    private val dragDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            dragListener?.onDrag(-distanceX, -distanceY)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setScale(scale: Float, animate: Boolean) {
        this.scale = scale.coerceIn(minimumScale, maximumScale)
        if (this.scale == minimumScale) {
            scaleType = ScaleType.FIT_CENTER
        } else {
            scaleType = ScaleType.MATRIX
            // The photo fitted to the view as FIT_CENTER shows it, then scaled about the view's centre.
            imageMatrix = Matrix().apply {
                drawable?.let {
                    setRectToRect(RectF(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()),
                        RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
                }
                postScale(this@PhotoView.scale, this@PhotoView.scale, width / 2f, height / 2f)
            }
        }
    }

    fun setImageUrl(url: String?) {
        Glide.with(this).load(url).into(this)
    }

    fun setOnViewDragListener(listener: OnViewDragListener) {
        dragListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        dragDetector.onTouchEvent(event)
        return true
    }
}
