/*
 * Wraps CameraX so that a preview, a frame analyzer and a still-capture use case run on one chosen
 * lens, while a CameraListener does the lifecycle binding and receives errors and results. Frames
 * go to an optional face-detection processor that draws onto a GraphicOverlay. A capture is saved
 * to a temp file in the cache dir, decoded and rewritten, then compressed, after which preview and
 * analysis are unbound and the file's Uri is reported. Callers build through Builder, call
 * startCamera before takePhoto, and call stopVisionProcessor to end detection.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.google.mlkit.common.MlKitException

import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.compressor.TorvenorCompressor

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Built only through Builder; construction throws a NullPointerException unless context, cameraId
 * and graphicOverlay were set, and previewView and cameraListener must be set before startCamera
 * runs.
 */
class TorvenorCameraXHelper private constructor(
    builder: Builder
) {

    /**
     * Each setter returns the same builder via apply for chaining, and build hands the builder
     * itself to the private constructor, which copies the values it reads.
     */
    data class Builder(
        var context: Context? = null,
        var detectiotypen: String? = null,
        var cameraId: Int? = null,
        var graphicOverlay: GraphicOverlay? = null,
        var previewView: PreviewView? = null,
        var landmark: Int? = null,
        var contourMode: Int? = null,
        var classificationMode: Int? = null,
        var performanceMode: Int? = null,
        var cameraProvider: ProcessCameraProvider? = null,
        var mActivity: AppCompatActivity? = null,
        var cameraListener: CameraListener? = null,
        var isCameraLivePort: Boolean? = null
    ) {

        fun withContext(context: Context) = apply { this.context = context }

        fun setDetectionType(detectiotypen: String) =
            apply { this.detectiotypen = detectiotypen }
        fun setCameraId(cameraId: Int) = apply { this.cameraId = cameraId }
        fun setOverlay(graphicOverlay: GraphicOverlay) =
            apply { this.graphicOverlay = graphicOverlay }

        fun setPreview(previewView: PreviewView) = apply { this.previewView = previewView }

        fun setClassificationMode(classificationMode: Int) =
            apply { this.classificationMode = classificationMode }

        fun setCameraProvider(cameraProvider: ProcessCameraProvider) =
            apply { this.cameraProvider = cameraProvider }

        fun setCameraListener(cameraListener: CameraListener) =
            apply { this.cameraListener = cameraListener }

        fun setCameraLivePort(isCameraLivePort: Boolean) =
            apply { this.isCameraLivePort = isCameraLivePort }

        fun build(): TorvenorCameraXHelper {
            return TorvenorCameraXHelper(this)
        }
    }

    /**
     * When null, both bind methods return early and nothing is bound.
     */
    var cameraProvider: ProcessCameraProvider? = builder.cameraProvider
        private set
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var imageProcessor: VisionImageProcessor? = null

    /**
     * Set on every analysis rebind and cleared after the first frame, so overlay dimensions are
     * sent once per binding rather than per frame.
     */
    private var needUpdateGraphicOverlayImageSourceInfo = false

    private var cameraSelector: CameraSelector? = null
    private var imageCapture: ImageCapture? = null

    val context: Context = builder.context!!

    private var detectiotypen = builder.detectiotypen
    /**
     * Used both as the lens-facing value for CameraSelector and, compared with LENS_FACING_FRONT,
     * to decide mirroring.
     */
    private var cameraId = builder.cameraId!!

    private val graphicOverlay = builder.graphicOverlay!!
    private var previewView = builder.previewView
    /**
     * Holds the current photo File: first the raw capture, then the compressed copy if compression
     * succeeds.
     */
    private var outputDirectory: File? = null

    private var classificationMode = builder.classificationMode
    var cameraListener = builder.cameraListener
        private set

    init {
        // Writes the live-viewport flag into preferences under the given key as soon as the helper
        // is created.
        PreferenceUtils.setCameraLiveportEnabled(context, builder.isCameraLivePort, R.string.pref_key_camera_live_viewport)
    }


    /**
     * The selector is stored before the provider check because bindAnalysisUseCase reads it with
     * !!, so preview must be bound first.
     */
    private fun bindPreviewUseCase() {
        this.cameraSelector = CameraSelector.Builder().requireLensFacing(cameraId).build()
        cameraProvider ?: return

        // Unbinds the old preview so repeated calls replace it instead of adding another one.
        previewUseCase?.let {
            cameraProvider?.unbind(previewUseCase)
        }

        previewUseCase = Preview.Builder()
            .build()

        previewUseCase!!.setSurfaceProvider(previewView!!.surfaceProvider)

        // Binding is delegated because the listener owns the lifecycle to bind against.
        cameraListener!!.bindToLifecyclePreview(cameraProvider!!, cameraSelector!!, previewUseCase!!)
    }

    @SuppressLint("NewApi")
    private fun bindAnalysisUseCase() {

        cameraProvider ?: return

        analysisUseCase?.let {
            cameraProvider?.unbind(analysisUseCase)
        }

        // The old processor is stopped before a new one replaces it below.
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }


        // A fresh ImageCapture is created below, so the previous one is unbound first.
        if (imageCapture != null) {
            cameraProvider!!.unbind(imageCapture)
        }


        try {

            // Face_Detection yields a FaceDetectorProcessor with options from preferences and
            // classificationMode, NOT_REQUIRED yields no processor, and any other value, null
            // included, throws; the catch reports the message and returns before new capture or
            // analysis use cases are built or bound.
            imageProcessor = when (detectiotypen) {
                Face_Detection -> {
                    val faceProcessorOptions = PreferenceUtils.getFaceDetectorOptionsForLivePreview(
                        context, classificationMode
                    )

                    FaceDetectorProcessor(context, faceProcessorOptions)

                }
                NOT_REQUIRED -> null

                else -> throw IllegalStateException("Invalid model name")
            }
        } catch (e: Exception) {
            cameraListener?.onCameraError(e.localizedMessage)
            return
        }

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()

        val builder = ImageAnalysis.Builder()
        val targetAnalysisSize =
            PreferenceUtils.getCameraXTargetAnalysisSize(context)

        // Falls back to 360x480 when preferences give no target size.
        if (targetAnalysisSize != null) {
            builder.setTargetResolution(targetAnalysisSize)
        } else {
            builder.setTargetResolution(Size(360, 480))
        }

        analysisUseCase = builder.build()
        needUpdateGraphicOverlayImageSourceInfo = true

        // The analyzer runs on the main thread executor, so detection work shares that thread.
        analysisUseCase?.setAnalyzer(
            ContextCompat.getMainExecutor(context),
            { imageProxy: ImageProxy ->
                if (needUpdateGraphicOverlayImageSourceInfo) {
                    // Front-lens frames are treated as mirrored so overlay graphics line up with
                    // the preview.
                    val isImageFlipped = cameraId == CameraSelector.LENS_FACING_FRONT
                    val rotationDegrees =
                        imageProxy.imageInfo.rotationDegrees
                    // At 0 or 180 degrees the frame's width and height are used as is; at 90 or
                    // 270 they are swapped, so a 640x480 frame rotated 90 degrees sets the overlay
                    // to 480x640.
                    if (rotationDegrees == 0 || rotationDegrees == 180) {

                        graphicOverlay.setImageSourceInfo(
                            imageProxy.width, imageProxy.height, isImageFlipped
                        )
                    } else {
                        graphicOverlay.setImageSourceInfo(
                            imageProxy.height, imageProxy.width, isImageFlipped
                        )
                    }
                    needUpdateGraphicOverlayImageSourceInfo = false
                }
                try {
                    // Without detection the frame is closed right away so CameraX can deliver the
                    // next one.
                    if (detectiotypen != NOT_REQUIRED) {
                        imageProcessor!!.processImageProxy(imageProxy, graphicOverlay)
                    } else {
                        imageProxy.close()
                    }
                } catch (e: MlKitException) {
                    // Only MlKitException is caught here; other exceptions leave the analyzer.
                    cameraListener!!.onCameraError(e.localizedMessage)
                }
            }
        )

        // Capture and analysis are bound together in one listener call.
        cameraListener!!.bindToLifecycleAnalysis(
            cameraProvider!!,
            cameraSelector!!,
            imageCapture!!,
            analysisUseCase!!
        )
    }

    /**
     * Does nothing if analysis was never bound, since imageCapture is created only in
     * bindAnalysisUseCase.
     */
    fun takePhoto() {

        // A new temp file is made on each call and becomes the target of this capture.
        val photoFile = getOutputMediaFile()
        outputDirectory = photoFile

        // Get a stable reference of the modifiable image capture use case

        imageCapture?.let { imageCapture ->

            // Create output options object which contains file + metadata
            val metadata = ImageCapture.Metadata()
            // Marks front-lens captures as horizontally reversed so the saved image is mirrored
            // like the preview.
            metadata.isReversedHorizontal = (cameraId == CameraSelector.LENS_FACING_FRONT)

            val outputFileOptions: ImageCapture.OutputFileOptions? =
                ImageCapture.OutputFileOptions
                    .Builder(outputDirectory!!)
                    .setMetadata(metadata)
                    .build()


            // Setup image capture listener which is triggered after photo has
            // been taken
            imageCapture.takePicture(
                outputFileOptions!!, ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        cameraListener?.onCameraError(exc.message)
                    }

                    // Runs on the main executor: rewrite the saved file from a decoded bitmap,
                    // compress it, stop preview and analysis, then report the final file Uri.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        outputDirectory = photoFile
                        val savedUri = output.savedUri

                        // With no saved Uri the rewrite step is skipped and the file is used as
                        // CameraX wrote it.
                        savedUri?.let {

                            saveBitmap(it)

                        }


                        // If compression throws, the uncompressed file stays in outputDirectory
                        // and is still reported.
                        try {
                            val compressedImageFile =
                                TorvenorCompressor(context).compressToFile(outputDirectory)

                            outputDirectory = compressedImageFile
                        } catch (e: java.lang.Exception) {
                        }

                        val uri: Uri = Uri.fromFile(outputDirectory)

                        // Only preview and analysis are unbound; capture stays bound, and
                        // startCamera must run again to resume.
                        cameraProvider?.unbind(previewUseCase, analysisUseCase)

                        cameraListener?.onImageCaptured(uri)

                    }
                }
            )

        }

    }

    private fun getOutputMediaFile(): File? {
        // createTempFile adds random digits between the JPEG_timestamp_ prefix and the .JPEG
        // suffix, so two captures in the same second still get distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val newDirectory = File(
            context.cacheDir.path
                    + File.separator + "torvenor"
        )
        try {
            // mkdir creates only the last level, which works because cacheDir already exists.
            if (!newDirectory.exists()) {
                newDirectory.mkdir()
            }
            return File.createTempFile(
                imageFileName,  /* prefix */
                ".JPEG",  /* suffix */
                newDirectory /* directory */
            )
        } catch (ex: IOException) {

        }
        // Reached only when directory or file creation throws IOException.
        return null
    }


    /**
     * Decodes the image at the Uri and overwrites the current outputDirectory file with it;
     * IOExceptions are printed, and the stream is closed in finally either way.
     */
    fun saveBitmap(selectedPhotoUri: Uri) {

        var fileOutputStream: FileOutputStream? = null
        try {
            val bitmap = getBitmapFromUri(selectedPhotoUri)
            fileOutputStream = FileOutputStream(outputDirectory)
            // Quality 100 re-encodes at the highest JPEG setting; size reduction is left to the
            // compressor step that follows.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Below API 28 the MediaStore loader is used; from 28 ImageDecoder decodes at full size
     * (sample size 1) into a mutable bitmap.
     */
    private fun getBitmapFromUri(selectedPhotoUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        bitmap = if (Build.VERSION.SDK_INT < 28) {
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                selectedPhotoUri
            )
        } else {
            val source =
                ImageDecoder.createSource(context.contentResolver, selectedPhotoUri)
            ImageDecoder.decodeBitmap(source, ImageDecoder.OnHeaderDecodedListener {
                    decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source1: ImageDecoder.Source ->

                decoder.setTargetSampleSize(1)
                decoder.isMutableRequired = true
            })

        }
        return bitmap
    }


    /**
     * Order matters: bindPreviewUseCase sets cameraSelector, which bindAnalysisUseCase needs.
     */
    fun startCamera() {
        this.bindPreviewUseCase()
        this.bindAnalysisUseCase()
    }

    /**
     * Stops frame processing only; bound use cases stay bound.
     */
    fun stopVisionProcessor() {
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
    }


    /**
     * Implemented by the host: the two bind callbacks receive ready use cases to bind to its
     * lifecycle, and onCameraError may receive a null message.
     */
    interface CameraListener {
        fun onImageCaptured(uri: Uri)
        fun onCameraError(error: String?)
        fun bindToLifecycleAnalysis(
            cameraProvider: ProcessCameraProvider,
            cameraSelector: CameraSelector,
            imageCapture: ImageCapture,
            analysis: ImageAnalysis
        )

        fun bindToLifecyclePreview(
            cameraProvider: ProcessCameraProvider,
            cameraSelector: CameraSelector,
            preview: Preview
        )


    }

    /**
     * Detection type strings matched against detectiotypen in bindAnalysisUseCase.
     */
    companion object {
        private const val Face_Detection = "Face_Detection"
        private const val NOT_REQUIRED = "NOT_REQUIRED"
    }
}
