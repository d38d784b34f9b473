/*
 * Runs a single selfie capture. onCreate wires a tap on the preview to takePhoto and passes two
 * DofSelfieCameraRunnable tasks (built with 0 and 1) to initiateAuth. When the camera permission
 * is granted, initializeCamera binds the preview and imageCapture to this activity's lifecycle.
 * After that, a tap writes the file and finishes the activity with a result. imageCapture is the
 * only state that binding and capture share.
 */
package com.zaldaVia.features.onefreedom.view

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.zaldaVia.common.ScreenLockAuthAwareActivity
import com.zaldaVia.mobile.databinding.ActivityDofSelfieCameraBinding
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.LogUtils

/**
 * Front-camera selfie capture for the 1Freedom flow: after the screen-lock check it asks for the
 * camera, shows the preview, and a tap on it saves the photo at ImageUtils.createSelfieImage (the
 * SELFIE.jpg that SelfieScreen reads back) and returns RESULT_OK (RESULT_CANCELED when the capture fails). A failed screen-lock check goes
 * home (BaseActivity.launchHomeScreen).
 */
class DofSelfieCameraActivity : ScreenLockAuthAwareActivity() {

    private lateinit var binding: ActivityDofSelfieCameraBinding
    /**
     * This stays null until the camera provider's listener runs. Because takePhoto calls
     * takePicture through a safe call, a tap before binding takes no photo and does not finish the
     * screen.
     */
    private var imageCapture: ImageCapture? = null

    // A denied camera closes the screen without a result.
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) initializeCamera() else finish()
    }

    companion object {
        val TAG: String = LogUtils.makeLogTag(DofSelfieCameraActivity::class.java)

        /** The task run once the screen-lock check passes: ask for the camera. */
        @JvmStatic
        fun requestCameraPermission(activity: DofSelfieCameraActivity) {
            // The launcher is a field initializer because registerForActivityResult must be called
            // before the activity reaches STARTED. Registering it from here would be too late.
            activity.requestPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun initializeCamera() {
        // getInstance returns a future. The listener below runs on the main executor after the
        // future completes, so the get() inside it does not block.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraView.surfaceProvider)
            imageCapture = ImageCapture.Builder().build()
            try {
                // Any use cases bound earlier are cleared first, so a repeated initializeCamera
                // call replaces the old binding instead of adding to it.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
            } catch (exc: IllegalArgumentException) {
                // Binding errors are only logged, and the activity stays open.
                LogUtils.error(TAG, "Use case binding failed", exc)
            } catch (exc: IllegalStateException) {
                LogUtils.error(TAG, "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val imageCaptureFile = ImageUtils.createSelfieImage(this)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(imageCaptureFile).build()
        // The callbacks run on the main executor, so setResult and finish are called on the UI
        // thread.
        imageCapture?.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    LogUtils.info(TAG, "Photo capture failed: ${exc.message}")
                    // Both callbacks finish the activity. One successful capture therefore ends
                    // the screen, and the caller tells the two outcomes apart only by the result
                    // code.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDofSelfieCameraBinding.inflate(layoutInflater)
        binding.cameraView.setOnClickListener { takePhoto() }
        setContentView(binding.root)
        // This keeps the display awake while the preview is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Authentication starts only after binding is set and the content view is attached,
        // because initializeCamera reads binding.cameraView.
        initiateAuth(DofSelfieCameraRunnable(this, 0), DofSelfieCameraRunnable(this, 1))
    }
}
