/*
 * Turns one ML Kit face into a green outlined rectangle on the overlay. Its frame coordinates go
 * through the overlay's scale, crop offset and mirroring.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.google.mlkit.vision.face.Face

/** Draws a detected face's box on the overlay. */
open class FaceGraphic(overlay: GraphicOverlay, private val face: Face) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    /** The face's box in view coordinates. */
    val correctedBoundingBox: Rect
        get() {
            val box = face.boundingBox
            val x1 = translateX(box.left.toFloat())
            val x2 = translateX(box.right.toFloat())
            // When the overlay is mirrored, translateX swaps left and right, so min and max keep
            // the left edge smaller. For example, x1 = 900 and x2 = 700 give left 700 and right
            // 900.
            return Rect(
                minOf(x1, x2).toInt(), translateY(box.top.toFloat()).toInt(),
                maxOf(x1, x2).toInt(), translateY(box.bottom.toFloat()).toInt()
            )
        }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(RectF(correctedBoundingBox), boxPaint)
    }
}
