/*
 * Runs ML Kit face detection on each InputImage and turns the result into callbacks and overlay
 * drawings. detectInImage hands the image to the detector's process task. onSuccess reports the
 * whole face list to the shared TorvenorCallbacks instance before adding one FaceGraphic per face.
 * stop runs the base stop first and then closes the detector, which is never rebuilt, so the
 * processor cannot be used again.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import `in`.torvenor.sdk.kyc.callback.TorvenorCallbacks
import java.util.Objects

/**
 * Runs ML Kit face detection and draws a graphic for each detected face.
 */
class FaceDetectorProcessor(
    context: Context,
    detectorOptions: FaceDetectorOptions?,
) : VisionProcessorBase<List<Face>>(context) {

    /**
     * Without caller options, the default turns on classification and face tracking.
     */
    private val detector: FaceDetector = FaceDetection.getClient(
        detectorOptions ?: FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .enableTracking()
            .build(),
    )

    override fun detectInImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun stop() {
        super.stop()
        detector.close()
    }

    /**
     * An empty list still fires faceDetected but adds no graphics.
     */
    override fun onSuccess(faces: List<Face>, graphicOverlay: GraphicOverlay) {
        TorvenorCallbacks.getInstance().faceDetected(faces)
        for (face in faces) {
            graphicOverlay.add(FaceGraphic(graphicOverlay, face))
        }
    }

    /**
     * The callback receives no detail of the exception, only that detection failed.
     */
    override fun onFailure(e: Exception) {
        Objects.toString(e)
        TorvenorCallbacks.getInstance().onFaceModuleLoadFailur()
    }

    companion object

}
