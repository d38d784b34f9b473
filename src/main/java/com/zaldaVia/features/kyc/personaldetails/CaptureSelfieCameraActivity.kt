/*
 * Shows a front-camera preview and, when the preview is tapped, saves one selfie to a file and
 * closes with a result code. onCreate sets up the layout, the tap handler and keep-screen-on, then
 * runs screen-lock auth; only when auth succeeds is the camera permission requested, and only when
 * it is granted is initializeCamera called. initializeCamera binds the preview and the capture use
 * case to this activity's lifecycle and stores the capture object that takePhoto later uses. A
 * capture ends the screen with RESULT_OK or RESULT_CANCELED and sets no result Intent, so the
 * saved file is the only output.
 */
package com.zaldaVia.features.kyc.personaldetails

import android.Manifest
import android.app.Activity
import android.net.Uri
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

class CaptureSelfieCameraActivity : ScreenLockAuthAwareActivity() {

    private lateinit var binding: ActivityDofSelfieCameraBinding
    /**
     * Stays null until the camera provider listener has run, so a tap before binding does nothing.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Registered as a field initializer so registration happens before the activity starts. A
     * denied permission closes the screen without calling setResult.
     */
    val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            initializeCamera()
        } else {
            finish()
        }
    }

    companion object {
        val TAG: String = LogUtils.makeLogTag(CaptureSelfieCameraActivity::class.java)

    }

    private fun initializeCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor once the future completes, so get() does not
        // block and binding happens on the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraView.surfaceProvider)

            // Initialize imageCapture object here
            imageCapture = ImageCapture.Builder().build()

            // Select the front camera
            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            try {
                // Clears any use cases already bound before binding the preview and capture
                // together. Binding failures are only logged, and the screen then stays open with
                // no working capture.
                cameraProvider.unbindAll()

                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )
            } catch (exc: IllegalArgumentException) {
                LogUtils.error(TAG, "Use case binding failed", exc)
            } catch (exc: IllegalStateException) {
                LogUtils.error(TAG, "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(this))

    }

    private fun takePhoto() {
        // The image is written to the file at this path, which is the only place the capture is
        // stored.
        val imageCaptureFile = ImageUtils.captureSelfieImagePath(this)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(imageCaptureFile).build()
        imageCapture?.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // A failed capture closes the screen with RESULT_CANCELED, so there is no retry
                // here.
                override fun onError(exc: ImageCaptureException) {
                    LogUtils.info(TAG, "Photo capture failed: ${exc.message}")
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = Uri.fromFile(imageCaptureFile)
                    LogUtils.info(TAG, "Photo capture succeed: $savedUri")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDofSelfieCameraBinding.inflate(layoutInflater)
        // Tapping the preview takes the picture.
        binding.cameraView.setOnClickListener {
            takePhoto()
        }
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The camera permission is requested only after auth succeeds, and a failed auth closes
        // the screen.
        initiateAuth({
            requestPermission.launch(Manifest.permission.CAMERA)
        }, {
            finish()
        })
    }

}
