package `in`.torvenor.sdk.kyc.mlkit

import androidx.camera.core.ImageProxy

/** Analyses camera frames and draws its results on the overlay. */
interface VisionImageProcessor {
    fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay)
    fun stop()
}
