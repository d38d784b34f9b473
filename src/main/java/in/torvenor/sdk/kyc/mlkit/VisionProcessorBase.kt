package `in`.torvenor.sdk.kyc.mlkit

import android.content.Context
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

/**
 * Runs one detector on camera frames, one frame at a time: the frame is closed when detection
 * ends, the overlay is cleared and given the new results.
 */
abstract class VisionProcessorBase<T>(context: Context?) : VisionImageProcessor {

    /** Results are handed on through this, so none reach the overlay once stop() has run. */
    private val executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)

    @Volatile
    private var isShutdown = false

    protected abstract fun detectInImage(image: InputImage): Task<T>
    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)
    protected abstract fun onFailure(e: Exception)

    @OptIn(ExperimentalGetImage::class)
    override fun processImageProxy(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        val mediaImage = image.image
        if (isShutdown || mediaImage == null) {
            image.close()
            return
        }
        detectInImage(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener(executor) { results ->
                graphicOverlay.clear()
                onSuccess(results, graphicOverlay)
                graphicOverlay.postInvalidate()
            }
            .addOnFailureListener(executor) { e -> onFailure(e) }
            .addOnCompleteListener { image.close() }
    }

    override fun stop() {
        isShutdown = true
        executor.shutdown()
    }
}
