/*
 * Draws a selfie capture overlay whose area outside a centered oval is filled with a status color.
 * The oval bounds come from getCaptureRegionForScreen on the first onDraw and are kept afterwards.
 * faceDetected and faceNotDetected set the shared status color and stroke paint together and call
 * postInvalidate, so the next draw uses the new color.
 */
package com.zaldaVia.features.selfie.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zaldaVia.mobile.R

class SelfieOvalMaskView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : View(context, attr, defStyle) {

    private lateinit var rect: RectF
    private val path = Path()

    @ColorInt
    private val validColor = ContextCompat.getColor(context, R.color.selfie_face_capture_valid)
    @ColorInt
    private val invalidColor = ContextCompat.getColor(context, R.color.selfie_face_capture_invalid)
    @ColorInt
    private var statusColor = invalidColor

    private val strokePaint =
        Paint().apply {
            color = statusColor
            style = Paint.Style.STROKE
            strokeWidth = 30F
        }

    private fun faceDetectBorderColor() {
        statusColor = validColor
        strokePaint.color = statusColor
        postInvalidate()
    }

    private fun faceNotDetectBorderColor() {
        statusColor = invalidColor
        strokePaint.color = statusColor
        postInvalidate()
    }

    /**
     * Centered rectangle reaching 85% of half the width and height out from the middle; a
     * 1000x2000 view gives (75, 150, 925, 1850), while a 0x0 view gives an empty rect.
     */
    fun getCaptureRegionForScreen(): Rect {
        return Rect(
            width / 2 - (width / 2 * .85).toInt(),
            height / 2 - (height / 2 * .85).toInt(),
            width / 2 + (width / 2 * .85).toInt(),
            height / 2 + (height / 2 * .85).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!::rect.isInitialized) {
            rect = RectF(getCaptureRegionForScreen())
        }
        path.reset()
        path.addOval(rect, Path.Direction.CW)
        // The inverse fill makes the clip keep only the area outside the oval, so the oval itself
        // stays transparent.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.clipPath(path)
        canvas.drawOval(rect, strokePaint)
        // Fills everything the clip allows, i.e. all of the view outside the oval, with the status
        // color.
        canvas.drawColor(statusColor)
    }

    fun faceDetected() {
        faceDetectBorderColor()
    }

    fun faceNotDetected() {
        faceNotDetectBorderColor()
    }

}
