/*
 * Control runs from onViewCreated through the permission check (or a round trip to the settings
 * page) to the shared provider LiveData. From there a TorvenorCameraXHelper is built from the nav
 * arguments. The helper calls back into this fragment to bind the use cases to the view lifecycle
 * and to report faces, captures and errors. Back, a refused permission and a capture all leave
 * through returnResult, which posts the fragment result and pops the back stack. The helper and
 * the face listener registration live from view creation until onDestroyView, which releases both.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import `in`.torvenor.sdk.gateway.ui.BaseFragment
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.callback.TorvenorCallbacks
import `in`.torvenor.sdk.kyc.sdk_utils.TorvenorUtil

/**
 * The workflow's photo step: a CameraX preview with face detection through TorvenorCameraXHelper.
 * The detector's results only guide the user (the pre-detection message shows while no face is
 * seen); the capture button takes the photo, and its file Uri goes back to the workflow page under
 * the "camera_capture" fragment result key. Backing out, or a failed capture, hands back no Uri.
 */
class TorvenorMLCameraFragment : BaseFragment(R.layout.torvenor_ml_camera_layout),
    TorvenorCameraXHelper.CameraListener, TorvenorCallbacks.TorvenorFaceListener {

    /**
     * The nav arguments are parsed from this fragment's arguments bundle on first read, which
     * happens in onViewCreated.
     */
    private val args: TorvenorMLCameraFragmentArgs by
        NavArgsLazy(TorvenorMLCameraFragmentArgs::class, FragmentArgumentsProvider(this)::invoke)

    // The camera provider is shared with the activity's other camera screens.
    private val cameraXViewModel: CameraXViewModel by createViewModelLazy(
        CameraXViewModel::class,
        ActivityViewModelStoreProducer(this)::invoke,
        ActivityViewModelExtrasProducer(null, this)::invoke,
        ActivityViewModelFactoryProducer(this)::invoke
    )

    /**
     * Replaced each time the provider LiveData emits and set to null in onDestroyView. A capture
     * click does nothing while it is null.
     */
    private var cameraHelper: TorvenorCameraXHelper? = null
    private var captureButton: Button? = null
    private var faceMessage: TextView? = null

    // Without the camera permission the app's settings page is opened; its result is checked in
    // onSettingsResult.
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSettingsResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. Disabling it before returning makes a
        // second back press go to the next callback instead of posting a second result.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    returnResult(null)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.torvenor_txt_description).text = args.description
        faceMessage = view.findViewById<TextView>(R.id.torvenor_txt_face_message).apply {
            text = args.preFaceDetectMessageOne
        }
        captureButton = view.findViewById<Button>(R.id.torvenor_btn_capture).apply {
            setOnClickListener {
                // Stays disabled until the capture ends. onCameraError enables it again, and a
                // successful capture leaves the screen.
                isEnabled = false
                cameraHelper?.takePhoto()
            }
        }
        // Registered before the camera starts so the first detection results reach faceDetected.
        // onDestroyView unregisters it.
        TorvenorCallbacks.getInstance().listenFaceDetection(this)
        if (TorvenorUtil.permissionsGranted(requireActivity(), arrayOf(Manifest.permission.CAMERA))) {
            startCamera(view)
        } else {
            settingsLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null))
            )
        }
    }

    /** Back from the settings page: the camera starts if the permission is now granted. */
    fun onSettingsResult(result: ActivityResult) {
        // The view may already be gone when the settings page returns. In that case nothing
        // happens.
        val root = view ?: return
        if (TorvenorUtil.permissionsGranted(requireActivity(), arrayOf(Manifest.permission.CAMERA))) {
            startCamera(root)
        } else {
            returnResult(null)
        }
    }

    private fun startCamera(root: View) {
        // Observed with the view lifecycle, so a stale view stops receiving updates. A new
        // emission stops the previous helper before replacing it.
        cameraXViewModel.processCameraProvider.observe(viewLifecycleOwner) { provider ->
            cameraHelper?.stopVisionProcessor()
            // Detection runs only when the arguments ask for it. Classification is off, so the
            // detected faces carry no smile or eye-open probabilities.
            cameraHelper = TorvenorCameraXHelper.Builder()
                .withContext(requireContext())
                .setDetectionType(if (args.isFaceDetection) "Face_Detection" else "NOT_REQUIRED")
                .setCameraId(args.cameraSide)
                .setOverlay(root.findViewById(R.id.graphic_overlay))
                .setPreview(root.findViewById<PreviewView>(R.id.viewFinder))
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .setCameraProvider(provider)
                .setCameraListener(this)
                .setCameraLivePort(args.liveness)
                .build()
                .also { it.startCamera() }
        }
    }

    override fun faceDetected(faces: List<Face?>?) {
        // A null or empty list shows the pre-detection message, and a single face is enough to
        // hide it.
        faceMessage?.visibility = if (faces.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A detector that cannot load will never report faces, so the message is hidden rather than
     * left up.
     */
    override fun onFaceModuleLoadFailur() {
        faceMessage?.visibility = View.GONE
    }

    override fun onImageCaptured(uri: Uri) {
        returnResult(uri)
    }

    override fun onCameraError(error: String?) {
        // The error can arrive after the fragment is detached, when requireContext would throw.
        if (!isAdded) return
        Toast.makeText(requireContext(), error ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        captureButton?.isEnabled = true
    }

    override fun bindToLifecyclePreview(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector,
        preview: Preview
    ) {
        // Binding to the view lifecycle owner unbinds the camera when the view is destroyed.
        bind { cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview) }
    }

    override fun bindToLifecycleAnalysis(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector,
        imageCapture: ImageCapture,
        analysis: ImageAnalysis
    ) {
        bind { cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, imageCapture, analysis) }
    }

    // A device without the asked-for lens makes CameraX throw; the user sees the error and can go
    // back.
    private fun bind(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            onCameraError(e.message)
        }
    }

    private fun returnResult(uri: Uri?) {
        // retake is always false here. fileUri is null for back and for a refused permission.
        setFragmentResult("camera_capture", bundleOf("fileUri" to uri, "retake" to false))
        // Pops right after posting, so the previous page receives the result once it is started
        // again.
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        // Stops the detector first so that no late result touches views that are being torn down.
        cameraHelper?.stopVisionProcessor()
        cameraHelper = null
        TorvenorCallbacks.getInstance().listenFaceDetection(null)
        super.onDestroyView()
    }
}
