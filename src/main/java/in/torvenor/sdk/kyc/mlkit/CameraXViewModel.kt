/*
 * Exposes the CameraX process camera provider as LiveData. The first read asks CameraX for it, and
 * the value arrives on the main thread when its future completes.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.camera.lifecycle.ProcessCameraProvider

/** Hands out the process camera provider once CameraX has started. */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {

    val processCameraProvider: LiveData<ProcessCameraProvider> by lazy {
        val liveData = MutableLiveData<ProcessCameraProvider>()
        val future = ProcessCameraProvider.getInstance(application)
        // setValue must run on the main thread, hence the main executor. Observers that registered
        // before the future completed get the provider at that point.
        future.addListener({ liveData.setValue(future.get()) }, ContextCompat.getMainExecutor(application))
        liveData
    }
}
