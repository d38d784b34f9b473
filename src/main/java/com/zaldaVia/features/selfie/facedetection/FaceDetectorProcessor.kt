/*
 * Runs ML Kit face detection on images passed in by VisionProcessorBase and turns each result into
 * one of three listener calls: a face found with a corrected box, no face, or a detector failure.
 * The detector is built once in init and closed in stop.
 */
package com.zaldaVia.features.selfie.facedetection

import android.graphics.Rect

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectorProcessor(
    detectorOptions: FaceDetectorOptions?,
    private val listener: FaceDetectorListener?,
) :
    VisionProcessorBase<List<Face>>() {
    private val detector: FaceDetector


    init {
        // Null options fall back to classifying all faces with tracking enabled.
        val options = detectorOptions ?: FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .enableTracking()
            .build()

        detector = FaceDetection.getClient(options)
    }

    override fun detectInImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun onFailure(e: Exception) {
        listener?.onServiceNotAvailable(e)
    }

    override fun stop() {
        super.stop()
        detector.close()
    }

    override fun onSuccess(
        results: List<Face>,
        graphicOverlay: GraphicOverlay,
    ) {
        // Only the first face in ML Kit's result list is reported and the others are ignored; an
        // empty list counts as no face.
        if (results.isNotEmpty()) {
            results.first().let {
                val faceGraphic = FaceGraphic(graphicOverlay, it)
                listener?.onFaceDetected(faceGraphic.correctedBoundingBox)
            }
        } else listener?.onNoFaceDetected()
    }

    interface FaceDetectorListener {
        fun onFaceDetected(faceCorrectedBoundingBox: Rect)
        fun onNoFaceDetected()
        fun onServiceNotAvailable(ex: Exception)
    }
}
