/*
 * Collects graphics from the detector's results and draws them over the preview on each onDraw.
 * setImageSourceInfo sets the frame size and mirroring. The frame-to-view mapping (one scale
 * factor plus a centre-crop offset) is recomputed lazily on the next draw after that or after a
 * layout change. The graphics list and the frame fields are guarded by one lock, which add, clear,
 * setImageSourceInfo and onDraw share.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view drawn over the camera preview: holds the graphics of the last analysed frame and maps
 * frame coordinates to view coordinates (scaled to fill, mirrored for the front lens).
 */
open class GraphicOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** One thing drawn on the overlay, in frame coordinates. */
    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun scale(imagePixel: Float): Float = imagePixel * overlay.scaleFactor

        fun translateX(x: Float): Float =
            if (overlay.isImageFlipped) overlay.width - (scale(x) - overlay.postScaleWidthOffset)
            else scale(x) - overlay.postScaleWidthOffset

        fun translateY(y: Float): Float = scale(y) - overlay.postScaleHeightOffset
    }

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0
    private var scaleFactor = 1f
    private var postScaleWidthOffset = 0f
    private var postScaleHeightOffset = 0f
    private var isImageFlipped = false
    /**
     * Set whenever the frame or view size may have changed. It is cleared only by
     * updateTransformationIfNeeded, which runs inside onDraw.
     */
    private var needUpdateTransformation = true

    init {
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> needUpdateTransformation = true }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        // postInvalidate may be called from any thread, so clearing still schedules a redraw
        // wherever it is called.
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        // Adding does not redraw. VisionProcessorBase calls postInvalidate after onSuccess has
        // added its graphics.
        synchronized(lock) { graphics.add(graphic) }
    }

    /** The size of the analysed frames, upright, and whether they are mirrored. */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        require(imageWidth > 0 && imageHeight > 0) { "image width and height must be positive" }
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            isImageFlipped = isFlipped
            needUpdateTransformation = true
        }
        postInvalidate()
    }

    private fun updateTransformationIfNeeded() {
        // Waits until both sizes are known. A zero view height would otherwise make the view ratio
        // infinite or NaN.
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) return
        val viewAspectRatio = width.toFloat() / height
        val imageAspectRatio = imageWidth.toFloat() / imageHeight
        postScaleWidthOffset = 0f
        postScaleHeightOffset = 0f
        // Scales to fill the view and splits the overflow equally between both sides. For example,
        // view 1080x1920 with frame 480x640 gives ratio 0.5625 against 0.75, so the else branch
        // runs: scale 1920/640 = 3 and width offset (1440 - 1080)/2 = 180.
        if (viewAspectRatio > imageAspectRatio) {
            scaleFactor = width.toFloat() / imageWidth
            postScaleHeightOffset = (width.toFloat() / imageAspectRatio - height) / 2
        } else {
            scaleFactor = height.toFloat() / imageHeight
            postScaleWidthOffset = (height.toFloat() * imageAspectRatio - width) / 2
        }
        needUpdateTransformation = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateTransformationIfNeeded()
            graphics.forEach { it.draw(canvas) }
        }
    }

    companion object {
        /** Layout-change hook (see GraphicOverlayLayoutListener): the mapping is recomputed on the next draw. */
        @JvmStatic
        fun onOverlayLayoutChange(
            overlay: GraphicOverlay, view: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            overlay.needUpdateTransformation = true
        }
    }
}
