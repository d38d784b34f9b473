package com.zaldaVia.features.selfie.facedetection

/** The SDK's frame processor, with results drawn on the selfie overlay. */
abstract class VisionProcessorBase<T> : `in`.torvenor.sdk.kyc.mlkit.VisionProcessorBase<T>(null) {

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    override fun onSuccess(results: T, graphicOverlay: `in`.torvenor.sdk.kyc.mlkit.GraphicOverlay) {
        if (graphicOverlay is GraphicOverlay) onSuccess(results, graphicOverlay)
    }
}
