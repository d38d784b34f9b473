/*
 * Records a short front or back camera video with CameraX once ML Kit face detection reports a
 * face in view. onCreateView checks camera and audio permission, copies the navigation arguments
 * into fields, binds the views and then observes the shared camera provider. Each provider
 * emission runs initVideo to build the preview and video capture use cases, then
 * bindAnalysisUseCase to build the face analyzer and bind all three to the view lifecycle.
 * faceDetected reveals the record button, recordVideo toggles between starting and stopping, and a
 * saved file leads to the preview screen. The preview's "video_preview" result is passed back as
 * "camera_capture" before this screen pops, while onPause tears the camera down and onResume
 * rebuilds it.
 */
package com.camera.`in`.mycamera.mlkit.video

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.face.Face
import `in`.torvenor.sdk.gateway.ui.BaseFragment
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.callback.TorvenorCallbacks
import `in`.torvenor.sdk.kyc.mlkit.CameraXViewModel
import `in`.torvenor.sdk.kyc.mlkit.FaceDetectorProcessor
import `in`.torvenor.sdk.kyc.mlkit.GraphicOverlay
import `in`.torvenor.sdk.kyc.mlkit.PreferenceUtils
import `in`.torvenor.sdk.kyc.mlkit.VisionImageProcessor
import `in`.torvenor.sdk.kyc.sdk_utils.TorvenorUtil
import `in`.torvenor.sdk.kyc.video.mainExecutor
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements the face listener so that, once initView registers it, detection results reach
 * faceDetected.
 */
class TorvenorVideoFragment :
    BaseFragment(R.layout.torvenor_video_frag_layout), TorvenorCallbacks.TorvenorFaceListener {
    /**
     * Stays -1 until bundleData runs. It is then passed to requireLensFacing and compared with
     * LENS_FACING_FRONT to decide whether the overlay is mirrored.
     */
    private var cameraSide = -1
    /**
     * Holds the .mp4 file from getOutputMediaFile that the next recording is written to. It is
     * reassigned on every recordVideo call where a file could be created.
     */
    lateinit var outputDirectory: File
    private lateinit var previewView: PreviewView
    private lateinit var graphicOverlay: GraphicOverlay
    private var cameraSelector: CameraSelector? = null

    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    /**
     * Set to true whenever a new analysis use case is built, so that only its first frame tells
     * the overlay the image size and mirroring.
     */
    private var needUpdateGraphicOverlayImageSourceInfo = false
    private lateinit var cameraProvider: ProcessCameraProvider
    private var detectionType: String? = null
    /**
     * Stopped and replaced on each bindAnalysisUseCase call, and stopped by stopVisionProcessor.
     */
    private var imageProcessor: VisionImageProcessor? = null
    /**
     * Both permissions must be granted, otherwise onCreateView returns a blank view.
     */
    private val permissions =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    private lateinit var mActivity: AppCompatActivity
    /**
     * Every call on it uses a safe call, so nothing is reported while it is null.
     */
    private var listener: TorvenorVideoListener? = null
    var videoCapture: VideoCapture? = null

    lateinit var chronometer: Chronometer
    lateinit var txt_chronometer_total: TextView
    /**
     * Recording length in seconds, default 10, replaced by args.videoLength. For example, 10 is
     * shown as "/00:10", and the chronometer stops recording after 10 elapsed seconds.
     */
    private var THRESHOLD = 10
    /**
     * Flipped at the end of each recordVideo call that does not return early. false means the next
     * call starts a recording and true means it stops one. onPause forces it back to false.
     */
    private var isRecording = false
    private var instruction_message: String? = null
    private var subType: String? = null
    private var preFaceDetectMessageTwo: String? = null
    private var preFaceDetectMessageOne: String? = null
    var otp: String? = null
    var type: String? = null
    private var otpTextMessage: String? = null
    private var otpAudioMessage: String? = null
    /**
     * Set by onPause. It makes onResume rebuild the use cases and makes onVideoSaved skip
     * navigation.
     */
    private var isCameraPause = false
    lateinit var fabRecordVideo: ImageView
    lateinit var fabstopVideo: ImageView
    lateinit var txt_powered_torvenor: TextView
    lateinit var txt_otp_torvenor: TextView
    lateinit var txt_instruction: TextView
    lateinit var txt_button_msg: TextView
    lateinit var txt_call_otp: TextView
    lateinit var torvenor_instruction_img: ImageView
    lateinit var torvenor_instruction_img_up: ImageView
    lateinit var torvenor_txt_user_instruction: TextView
    lateinit var torvenor_txt_user_instruction_more: TextView
    lateinit var torvenor_txt_small_instruction: TextView
    lateinit var torvenor_toast_layout: RelativeLayout
    lateinit var torvenor_txt_toast: TextView
    lateinit var torvenor_lnr_otp: LinearLayout
    lateinit var torvenor_lnr_error: LinearLayout
    /**
     * True for 3 seconds after a first tap on the stop button. While it is true, onVideoSaved does
     * not navigate to the preview.
     */
    private var doubleBackToExitPressedOnce = false
    private var userInstructionList: List<String>? = null
    private val CLASSIFICATION_MODE_NONE = 1
    /**
     * Makes the waiting-to-ready UI switch in faceDetected run once. It is reset only in onPause.
     */
    private var isFaceDetected = false

    /**
     * Resolved lazily from the fragment's arguments. Reading it before arguments are set throws
     * IllegalStateException.
     */
    val args: TorvenorVideoFragmentArgs by
        NavArgsLazy(TorvenorVideoFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Must run before initView, because initView, otpInstruction, setInstructions and setMessages
     * read the fields it fills.
     */
    private fun bundleData() {
        cameraSide = args.cameraSide
        detectionType = args.detectionType
        instruction_message = args.instructionMessage
        otp = args.otp
        type = args.type
        args.subInstruction
        subType = args.subType
        otpTextMessage = args.otpTextMessage
        otpAudioMessage = args.otpAudioMessage
        preFaceDetectMessageOne = args.preFaceDetectMessageOne
        preFaceDetectMessageTwo = args.preFaceDetectMessageTwo
        THRESHOLD = args.videoLength
        userInstructionList = args.userInstructionList?.toList()
    }

    /**
     * Creates an empty .mp4 in a subfolder of the activity cache directory. Its name is prefixed
     * with a yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile adds random
     * characters, so two calls in the same second still get distinct files. Returns null when an
     * IOException occurs.
     */
    private fun getOutputMediaFile(): File? {
        var mediaFile: File? = null
        try {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_"
            val mediaStorageDir =
                File(mActivity.cacheDir.path + File.separator + "torvenor")
            if (!mediaStorageDir.exists()) {
                // The mkdir result is not checked. If the folder is still missing, createTempFile
                // throws IOException and the method returns null.
                mediaStorageDir.mkdir()
            }
            mediaFile = File.createTempFile(
                timeStamp,
                ".mp4",
                mediaStorageDir
            );
        } catch (e: IOException) {
        }
        return mediaFile
    }


    /**
     * The view model is scoped to this fragment, and the observer is tied to the view lifecycle,
     * so emissions stop when the view is destroyed. initVideo must come before
     * bindAnalysisUseCase, because binding uses the selector, preview and video capture that
     * initVideo sets.
     */
    private fun initViewModelProvider() {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.application)
        ).get(CameraXViewModel::class.java)
            .processCameraProvider
            .observe(viewLifecycleOwner) { provider: ProcessCameraProvider ->
                cameraProvider = provider
                initVideo()
                bindAnalysisUseCase()
            }
    }

    /**
     * Any type value other than these three, including null, leaves the OTP views as the layout
     * and initView left them.
     */
    private fun otpInstruction() {
        when (type) {
            "otp_none" -> {
                txt_call_otp.visibility = View.GONE
                torvenor_lnr_otp.visibility = View.GONE
                txt_otp_torvenor.visibility = View.GONE
            }
            "otp_audio" -> {
                txt_otp_torvenor.visibility = View.VISIBLE
                txt_call_otp.text = otpAudioMessage
            }
            "otp_text" -> {
                txt_otp_torvenor.visibility = View.VISIBLE
                txt_call_otp.text = otpTextMessage
            }
        }
    }


    @SuppressLint("RestrictedApi", "MissingPermission")
    private fun recordVideo(vidCap: VideoCapture) {
        val mediaFile = getOutputMediaFile()
        if (!isRecording && mediaFile == null) {
            Toast.makeText(requireContext(), "Video file could not be created", Toast.LENGTH_SHORT).show()
            return
        }
        mediaFile?.let { outputDirectory = it }
        if (!isRecording) {
            fabRecordVideo.setEnabled(false);
            fabRecordVideo.setAlpha(0.5f);
            val file = File(outputDirectory!!.path)
            val outputFileOptions = VideoCapture.OutputFileOptions.Builder(file).build()
            showTime()
            vidCap.startRecording(
                outputFileOptions,
                requireContext().mainExecutor(),
                object : VideoCapture.OnVideoSavedCallback {
                    override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                        Toast.makeText(requireContext(), "Video capture failed: $message", Toast.LENGTH_SHORT).show();
                        listener?.onVideoError(message)
                        cause?.printStackTrace()
                    }

                    override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                        // Unbinds preview, capture and analysis, so the camera is released before
                        // leaving this screen or waiting for the next resume.
                        cameraProvider.unbind( previewUseCase, vidCap)
                        cameraProvider.unbind( previewUseCase, analysisUseCase)
                        // Skip the preview when recording was restarted or the camera got paused
                        if (!doubleBackToExitPressedOnce && !isCameraPause) {
                            val savedUri = outputFileResults.savedUri!!
                            // Passes the saved uri, otp and type to the preview screen. Its answer
                            // returns through the "video_preview" listener set up in onCreate.
                            val actionVideoToVideoPreview =
                                TorvenorVideoFragmentDirections.actionVideoToVideoPreview(
                                    savedUri,
                                    otp,
                                    type
                                )
                            findNavController().navigate(actionVideoToVideoPreview)
                        }
                    }
                })
        } else {
            stopVideoRecording(vidCap)
        }

        // Traced: the first tap starts recording and leaves this true. A tap, a chronometer tick
        // at THRESHOLD, or the stop button's second tap then stops it and sets it back to false.
        isRecording = !isRecording
    }

    /**
     * Unbinds the previous analysis use case and stops the previous processor before building new
     * ones, so only one analyzer feeds the overlay. Only "Face_Detection" is handled. Any other
     * detectionType throws inside the try, shows a toast and returns before bindCycle, so preview
     * and video capture are not bound either.
     */
    fun bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase)
        }
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        imageProcessor = try {
            when (detectionType) {
                "Face_Detection" -> {
                    var faceDetectorOptions =
                        PreferenceUtils.getFaceDetectorOptionsForLivePreview(
                            mActivity,
                            CLASSIFICATION_MODE_NONE
                        )
                    FaceDetectorProcessor(
                        mActivity,
                        faceDetectorOptions
                    )
                }
                else -> throw IllegalStateException("Invalid model name")
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
            return
        }
        val builder = ImageAnalysis.Builder()
        // A null size from preferences leaves the resolution to CameraX.
        val targetAnalysisSize = PreferenceUtils.getCameraXTargetAnalysisSize(mActivity)
        if (targetAnalysisSize != null) {
            builder.setTargetResolution(targetAnalysisSize)
        }
        analysisUseCase = builder.build()
        needUpdateGraphicOverlayImageSourceInfo = true

        // The analyzer runs on the main executor, so frame processing and overlay updates share
        // the UI thread.
        analysisUseCase?.setAnalyzer(
            ContextCompat.getMainExecutor(mActivity)
        ) { imageProxy: ImageProxy ->
            if (needUpdateGraphicOverlayImageSourceInfo) {
                val isImageFlipped = cameraSide == CameraSelector.LENS_FACING_FRONT
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                // At 0 or 180 degrees the frame is already upright, so width and height pass
                // through unchanged. At 90 or 270 they are swapped. For example, a 640x480 frame
                // at 90 degrees is reported as 480 wide and 640 tall.
                if (rotationDegrees == 0 || rotationDegrees == 180) {
                    graphicOverlay.setImageSourceInfo(
                        imageProxy.width,
                        imageProxy.height,
                        isImageFlipped
                    )
                } else {
                    graphicOverlay.setImageSourceInfo(
                        imageProxy.height,
                        imageProxy.width,
                        isImageFlipped
                    )
                }
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            try {
                imageProcessor!!.processImageProxy(imageProxy, graphicOverlay)
            } catch (e: MlKitException) {
                // An ML Kit failure goes to the listener, when one is set. A missing message
                // becomes an empty string.
                listener?.onVideoError(e.message ?: "")
            }
        }
        // Runs last so that the analysis use case just built is bound together with preview and
        // video capture.
        bindCycle()
    }

    /**
     * Binds preview, video capture and analysis together under the view lifecycle. Any exception
     * is caught and shown as a toast, including the one from cameraSelector!! if initVideo has not
     * run.
     */
    fun bindCycle() {
        try {
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector!!, previewUseCase, videoCapture, analysisUseCase
            )
        } catch (e: Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A null or empty list is ignored. The first non-empty list after a reset switches the screen
     * from the waiting state to the ready state. Later lists change nothing until onPause clears
     * isFaceDetected, and the ready state stays even if the face leaves.
     */
    override fun faceDetected(faces: List<Face?>?) {
        if (faces != null && faces.size > 0) {
            if (!isFaceDetected) {
                isFaceDetected = true
                txt_button_msg.visibility = View.GONE
                fabRecordVideo.visibility = View.VISIBLE
                torvenor_lnr_otp.visibility = View.VISIBLE
                txt_powered_torvenor.visibility = View.VISIBLE
                torvenor_lnr_error.visibility = View.GONE
                fabstopVideo.visibility = View.GONE
                setInstructions()
            }
        }
    }

    /**
     * The two instruction arrows swap between the short and the full instruction text. The record
     * button acts only while videoCapture exists; it is null after stopVisionProcessor until
     * initVideo runs again.
     */
    fun initClicks() {
        torvenor_instruction_img.setOnClickListener {
            torvenor_instruction_img.visibility = View.GONE
            torvenor_instruction_img_up.visibility = View.VISIBLE
            TorvenorUtil.expand(torvenor_instruction_img_up)
            torvenor_txt_user_instruction.visibility = View.GONE
            torvenor_txt_user_instruction_more.visibility = View.VISIBLE
        }

        torvenor_instruction_img_up.setOnClickListener {
            torvenor_txt_user_instruction_more.visibility = View.GONE
            torvenor_instruction_img_up.visibility = View.GONE
            TorvenorUtil.collapse(torvenor_instruction_img_up)
            torvenor_txt_user_instruction.visibility = View.VISIBLE
            torvenor_instruction_img.visibility = View.VISIBLE
        }

        fabRecordVideo.setOnClickListener {
            videoCapture?.let {
                recordVideo(it)
            }
        }

        // A second click within 3 seconds restarts the recording
        fabstopVideo.setOnClickListener {
            if (doubleBackToExitPressedOnce) {
                // A tap inside the 3-second window calls recordVideo, which stops an ongoing
                // recording. Because the flag is still set, onVideoSaved skips the preview.
                recordVideo(videoCapture!!)
            } else {
                torvenor_txt_toast.text = "Click again to restart recording"
                torvenor_toast_layout.visibility = View.VISIBLE
                doubleBackToExitPressedOnce = true
                // After 3000 ms the flag clears and the hint hides, so a later tap counts as a
                // first tap again.
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleBackToExitPressedOnce = false
                    torvenor_toast_layout.visibility = View.GONE
                }, 3000)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun initVideo() {
        cameraSelector = CameraSelector.Builder().requireLensFacing(cameraSide).build()
        if (cameraProvider == null) {
            return
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase)
        }
        previewUseCase = Preview.Builder().build()
        previewUseCase!!.setSurfaceProvider(previewView.surfaceProvider)
        val builder = VideoCapture.Builder()
        builder.setTargetAspectRatio(0)
        builder.setMaxResolution(Size(426, 240))
        builder.setCameraSelector(cameraSelector!!)
        builder.setVideoFrameRate(24)
        previewView.getDisplay()?.rotation?.let { rotation ->
            builder.setTargetRotation(rotation)
        }
        videoCapture = builder.build()
    }

    /**
     * mActivity is set first because every helper uses it. bundleData runs before initView because
     * the views are filled from the arguments. The provider observer starts last because its
     * callbacks touch the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mActivity = activity as AppCompatActivity
        val rootView =
            getPersistentView(inflater, container, R.layout.torvenor_video_frag_layout)

        // Without camera and audio permission, the listener (when one is set) is told and a blank
        // view is returned. Arguments, views and the camera are then never set up.
        if (!TorvenorUtil.permissionsGranted(mActivity, permissions)) {
            listener?.onPermissionsCheck(false)
            return View(mActivity)
        }
        bundleData()
        rootView?.let {
            initView(it)
        }
        initViewModelProvider()
        return rootView
    }

    /**
     * The back callback disables itself before acting, so it fires once. It reports a null fileUri
     * under "camera_capture" and pops this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                setFragmentResult(
                    "camera_capture",
                    bundleOf(
                        "fileUri" to null
                    )
                )
                findNavController().popBackStack()
            }
        }
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback!!)

        // Registered in onCreate so that it is in place before the preview screen returns. The
        // retake flag and uri are passed on unchanged under "camera_capture". From API 33 the
        // typed getParcelable overload is used.
        setFragmentResultListener("video_preview") { _, videoPreviewResult ->
            val retake =
                videoPreviewResult.getBoolean("retake")
            val fileUri: Uri? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) videoPreviewResult.getParcelable(
                    "fileUri", Uri::class.java
                ) else videoPreviewResult.getParcelable("fileUri")
            setFragmentResult(
                "camera_capture",
                bundleOf(
                    "fileUri" to fileUri,
                    "retake" to retake
                )
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Finds the views and puts the screen into its waiting state: prompt and error area shown,
     * record controls and OTP hidden. It then registers for face results, after the views exist,
     * so that faceDetected can update them.
     */
    private fun initView(v: View) {
        previewView = v.findViewById(R.id.viewFinder)
        chronometer = v.findViewById(R.id.chronometer)
        txt_chronometer_total = v.findViewById(R.id.txt_chronometer_total)
        fabRecordVideo = v.findViewById(R.id.fabRecordVideo)
        fabstopVideo = v.findViewById(R.id.fabstopVideo)
        txt_powered_torvenor = v.findViewById(R.id.txt_powered_torvenor)
        txt_otp_torvenor = v.findViewById(R.id.txt_otp_torvenor)
        txt_instruction = v.findViewById(R.id.txt_instruction)
        txt_button_msg = v.findViewById(R.id.txt_button_msg)
        txt_call_otp = v.findViewById(R.id.txt_call_otp)
        torvenor_instruction_img = v.findViewById(R.id.torvenor_instruction_img)
        torvenor_instruction_img_up = v.findViewById(R.id.torvenor_instruction_img_up)
        torvenor_txt_user_instruction = v.findViewById(R.id.torvenor_txt_user_instruction)
        torvenor_txt_user_instruction_more = v.findViewById(R.id.torvenor_txt_user_instruction_more)
        torvenor_txt_small_instruction = v.findViewById(R.id.torvenor_txt_small_instruction)
        graphicOverlay = v.findViewById<GraphicOverlay>(R.id.graphic_overlay_video)
        torvenor_toast_layout = v.findViewById(R.id.torvenor_toast_layout)
        torvenor_txt_toast = v.findViewById(R.id.torvenor_txt_toast)
        torvenor_lnr_otp = v.findViewById(R.id.torvenor_lnr_otp)
        torvenor_lnr_error = v.findViewById(R.id.torvenor_lnr_error)
        txt_otp_torvenor.text = otp
        txt_instruction.text = instruction_message
        txt_instruction.visibility = View.GONE
        txt_button_msg.visibility = View.VISIBLE
        torvenor_lnr_error.visibility = View.VISIBLE
        torvenor_lnr_otp.visibility = View.GONE
        fabRecordVideo.visibility = View.GONE
        fabstopVideo.visibility = View.GONE
        torvenor_toast_layout.visibility = View.GONE
        txt_powered_torvenor.visibility = View.GONE
        torvenor_instruction_img.visibility = View.GONE
        torvenor_instruction_img_up.visibility = View.GONE
        torvenor_txt_user_instruction.visibility = View.GONE
        torvenor_txt_user_instruction_more.visibility =
            View.GONE
        TorvenorCallbacks.getInstance()
            .listenFaceDetection(this)
        otpInstruction()
        initClicks()
        setMessages()
    }

    /**
     * Acts only while video capture and preview exist. It unbinds the camera, returns the UI to
     * the waiting state, and stops any recording. stopVideoRecording also nulls the use cases
     * through stopVisionProcessor. isCameraPause makes onResume rebuild and keeps onVideoSaved
     * from navigating.
     */
    override fun onPause() {
        super.onPause()
        if(videoCapture != null && previewUseCase != null) {
            videoCapture?.let {
                cameraProvider.unbind( previewUseCase, it)
                cameraProvider.unbind( previewUseCase, analysisUseCase)
            }
            isRecording = false
            isCameraPause = true
            isFaceDetected = false
            txt_button_msg.visibility = View.VISIBLE
            torvenor_lnr_error.visibility = View.VISIBLE
            fabRecordVideo.visibility = View.GONE
            torvenor_lnr_otp.visibility = View.GONE
            fabstopVideo.visibility = View.GONE
            txt_powered_torvenor.visibility = View.GONE
            stopVideoRecording(videoCapture!!)
            stopTime()
        }
    }

    /**
     * Rebuilds only after onPause has torn things down. The first setup comes from the provider
     * observer instead.
     */
    override fun onResume() {
        super.onResume()
        if (isCameraPause) {
            isCameraPause = false
            initVideo()
            bindAnalysisUseCase()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onFaceModuleLoadFailur() {
    }

    /**
     * Acts only when subType contains "USER_INSTRUCTION". The short text view is shown even when
     * the list is null or empty. Each entry becomes "* entry" on its own line, and the trailing
     * newline is cut, so ["A", "B"] gives "* A\n* B".
     */
    fun setInstructions() {
        if (subType != null) {
            if (subType!!.isNotEmpty() && subType!!.contains("USER_INSTRUCTION")) {
                torvenor_txt_user_instruction.visibility = View.VISIBLE
                if (userInstructionList != null)
                    if (userInstructionList!!.size > 0) {
                        val instructions = StringBuilder()
                        userInstructionList!!.forEach()
                        {
                            val text = "* $it\n"
                            instructions.append(text)
                        }
                        instructions.setLength(instructions.length - 1)
                        torvenor_txt_user_instruction_more.text = instructions
                        torvenor_txt_user_instruction.text = instructions
                        // Show the expand arrow only once the text has been laid out
                        torvenor_txt_user_instruction.post {
                            // lineCount is valid only after layout, hence the post. The expand
                            // arrow appears only when the text needs more than three lines.
                            if (torvenor_txt_user_instruction.lineCount > 3) {
                                torvenor_instruction_img.visibility = View.VISIBLE
                            }
                        }
                    }
            }
        }
    }

    /**
     * Removes every parenthesis from the second message, so "(hold still)" becomes "hold still".
     */
    fun setMessages() {
        preFaceDetectMessageTwo = preFaceDetectMessageTwo?.replace("(", "")
        preFaceDetectMessageTwo = preFaceDetectMessageTwo?.replace(")", "")
        torvenor_txt_small_instruction.text = preFaceDetectMessageTwo
        txt_button_msg.text = preFaceDetectMessageOne
    }

    /**
     * Resets the chronometer base to now. Each tick compares the elapsed time with THRESHOLD: with
     * THRESHOLD 10, a tick at 10000 ms gives 10 seconds, which is at least 10, so recordVideo is
     * called and stops the recording.
     */
    fun showTime() {
        chronometer.visibility = View.VISIBLE
        txt_chronometer_total.visibility = View.VISIBLE
        txt_chronometer_total.text = "/00:$THRESHOLD"
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        // Stops the recording once the configured length is reached
        chronometer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer: Chronometer ->
                val time = SystemClock.elapsedRealtime() - chronometer.base
                val h = (time / 3600000).toInt()
                val m = (time - h * 3600000).toInt() / 60000
                if (TimeUnit.MILLISECONDS.toSeconds(time) >= THRESHOLD) {
                    recordVideo(videoCapture!!)
                }
            }
    }

    /**
     * Hides the timer labels and stops ticking, so no further tick can call recordVideo.
     */
    fun stopTime() {
        chronometer.visibility = View.GONE
        txt_chronometer_total.visibility = View.GONE
        chronometer.stop()
    }

    @SuppressLint("RestrictedApi")
    fun stopVideoRecording(videoCapture: VideoCapture) {
        try {
            videoCapture.stopRecording()
            stopVisionProcessor()
            stopTime()
            fabRecordVideo.setEnabled(true);
            fabRecordVideo.setAlpha(1.0f);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the current processor and clears all three use cases without unbinding them. Callers
     * that need the camera released unbind first.
     */
    fun stopVisionProcessor() {
        if (imageProcessor != null) {
            imageProcessor?.stop()
        }
        analysisUseCase = null
        previewUseCase = null
        videoCapture = null
    }


    /**
     * Receives the permission outcome from onCreateView and error text from video capture or ML
     * Kit processing.
     */
    interface TorvenorVideoListener {
        fun onPermissionsCheck(isPermission: Boolean)
        fun onVideoError(error: String)
    }

    companion object {

    }
}
