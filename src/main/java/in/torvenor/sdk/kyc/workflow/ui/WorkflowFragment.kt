/*
 * Hosts the KYC workflow web page in a WebView fragment and answers its native requests: file and
 * camera or video capture, geolocation prompts, UPI app launches and installed-app queries. The
 * pending WebView callbacks and chooser parameters are stored in the shared viewModel, so that
 * answers arriving later through activity-result launchers or fragment-result listeners can still
 * reach the page. Camera, microphone and location permissions, and then the device location
 * setting, are checked before capture starts or geolocation is granted. The permission result is
 * routed either to the location-settings check or back into onShowFileChooser. Outcomes for the
 * host are sent as a "torvenor_result" fragment result on the activity, and UPI outcomes go back
 * to the page as a JSON object passed to its getUpiResponse function.
 */
package `in`.torvenor.sdk.kyc.workflow.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.common.MlKit

import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.ui.WebviewFragment
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.upiflow.ALL_UPI_PACKAGE_LIST
import `in`.torvenor.sdk.kyc.upiflow.PackageInfo
import `in`.torvenor.sdk.kyc.upiflow.TransactionStatus
import `in`.torvenor.sdk.kyc.upiflow.getTransactionDetails
import `in`.torvenor.sdk.kyc.upiflow.toJSONArray
import `in`.torvenor.sdk.kyc.workflow.interfaces.AndroidKycListener
import `in`.torvenor.sdk.kyc.workflow.interfaces.WorkflowListener
import `in`.torvenor.sdk.kyc.workflow.viewmodel.WorkflowViewModel

import org.json.JSONObject

/**
 * Overrides WorkflowListener callbacks such as onSuccess, onFailure, startUpiApp and
 * getInstalledApps, and passes itself to the AndroidKycListener registered in onCreate.
 */
class WorkflowFragment : WebviewFragment(), WorkflowListener {

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; it supplies
     * documentId and the URL used in result bundles.
     */
    private val torvenorViewModel: TorvenorViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built by WorkflowViewModel.factory; it holds the
     * currentStateObject and cameraStateObject that are read when navigating and when building
     * results.
     */
    private val workflowViewModel: WorkflowViewModel by viewModels { WorkflowViewModel.factory }

    /**
     * Kept in a field so that onDestroyView can cancel it if it is still showing.
     */
    private var storageSelectionDialog: AlertDialog? = null

    /**
     * Because this is a field, each checkLocationSettings call adds one more LocationRequest to
     * the same builder.
     */
    private val locationSettingBuilder = LocationSettingsRequest.Builder()
    /**
     * Activity-result launchers are registered while the fragment is being constructed, as the
     * Activity Result API requires. This one shows the system dialog that resolves location
     * settings.
     */
    private val locationSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onLocationSettingResult)
   /**
    * Starts the UPI app picked by the page, and hands its result to onUpiActivityResult.
    */
   private var upiActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onUpiActivityResult)

    /**
     * Starts from the failure defaults: false, 1104 and a failure message. Only a "response" extra
     * whose parsed transaction status is SUCCESS switches them to true and 1103. If parsing
     * throws, the defaults are kept. For example, if the user backs out and no data comes back,
     * the result is false, "UPI authentication failure", 1104.
     */
    private fun onUpiActivityResult(result: ActivityResult) {
        var status: Boolean = false
        var message: String = "UPI authentication failure"
        var statusCode:Int = 1104
        if (result.data != null && result.data?.getStringExtra("response") != null){
            try {
                val responseObj = result.data?.getStringExtra("response")
                val act = responseObj?.let { getTransactionDetails(it) }

                message = if(act?.transactionStatus == TransactionStatus.SUCCESS){
                    status = true
                    statusCode = 1103
                    "UPI authentication successfully"
                }else {
                    "UPI authentication failure"
                }
            }catch (e:Exception){}
        }
        // Runs on every path, so the page always receives an answer for a launched UPI app.
        handleUPIResponse(status, message, statusCode)
    }

    /**
     * Result handling is in the overridden onFileChooserResult.
     */
    private val fileChooserActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFileChooserResult)

    /**
     * A single launcher serves both location and camera/microphone requests;
     * onRequestPermissionResult tells the two apart by the keys in the result.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onRequestPermissionResult)

    /**
     * RESULT_OK means the user turned location on from the resolution dialog. The page's origin is
     * then allowed, and the third argument false means the grant is not retained.
     */
    private fun onLocationSettingResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.geoLocationPermissionCallback?.invoke(viewModel.geoLocationOrigin, true, false)
        } else {
            refuseLocationSetting()
        }
    }

    /**
     * This launcher serves both location and camera/microphone requests, so the kind of request is
     * inferred from which keys came back. If any permission is denied, the page is closed with
     * TORVENOR_PERMISSIONS_REQUIRED and the denied list.
     */
    private fun onRequestPermissionResult(permissionMap: Map<String, Boolean>) {
        val deniedPermissions = arrayListOf<String>()
        // Location requests always include both coarse and fine location, so the presence of
        // either key marks a location request.
        val isLocation = permissionMap.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissionMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)
        permissionMap.forEach { (permission, granted) ->
            if (!granted) {
                deniedPermissions.add(permission)
            }
        }
        // One granted location permission is enough. For example, {coarse: true, fine: false}
        // clears the denied list and goes on to checkLocationSettings.
        if (isLocation && permissionMap.any { it.value }) {
            deniedPermissions.clear()
        }
        if (deniedPermissions.size > 0) {
            // The first matching key picks the message; a map that matches none of them shows no
            // toast.
            val message = when {
                isLocation -> "Please allow coarse and fine location permission"
                permissionMap.containsKey(Manifest.permission.CAMERA) -> "Please allow camera permission"
                permissionMap.containsKey(Manifest.permission.RECORD_AUDIO) -> "Please allow microphone permission"
                else -> ""
            }
            if (message.isNotEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            if (isLocation) {
                // Answers the stored geolocation prompt before the page is closed, so the page is
                // not left waiting on it.
                viewModel.geoLocationPermissionCallback?.invoke(
                    viewModel.geoLocationOrigin,
                    deniedPermissions.size == 0,
                    false
                )
            }
            close(
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                deniedPermissions.toTypedArray()
            )
        } else if (isLocation) {
            // Every location permission that was asked for was granted, so the device location
            // setting is checked next.
            checkLocationSettings()
        } else {
            // Camera or microphone access is now granted, so the chooser is replayed with the
            // saved callback and parameters and passes checkRequiredPermission this time.
            onShowFileChooser(viewModel.filePathCallback, viewModel.fileChooserParams)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resource ID of the cancel text used by the base WebviewFragment.
        viewModel.cancelMessage = R.string.kyc_cancel_message
        try {
            // A failure to initialise ML Kit is ignored, and setup continues.
            MlKit.initialize(requireContext())
        }catch (_:Exception){}

        // Posted by the camera screen. On retake the chooser is reopened with the saved
        // parameters. Otherwise the page gets the captured URI, or an empty array when there is
        // none, so the file input is still answered.
        setFragmentResultListener("camera_capture") { _, result ->
            if (result.getBoolean("retake")) {
                onShowFileChooser(viewModel.filePathCallback, viewModel.fileChooserParams)
            } else {
                // From API 33 the typed getParcelable is used; older releases use the untyped
                // overload.
                val image: Uri? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("fileUri", Uri::class.java)
                }else{
                    result.getParcelable("fileUri")
                }
                if (image != null){
                    viewModel.filePathCallback?.onReceiveValue(arrayOf(image))
                }else{
                    viewModel.filePathCallback?.onReceiveValue(arrayOf())
                }
            }
        }
        // Exposes AndroidKycListener to the page's JavaScript under the name "androidKycListener".
        viewModel.jsInterfaces.add(
            JSInterface(
                "androidKycListener",
                AndroidKycListener(workflowViewModel, torvenorViewModel, this)
            )
        )

        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // the offline eKYC screen's "offline_ekyc_workflow_result" reaches onCameraCaptureResult
        // and the listener is cleared when this fragment is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "offline_ekyc_workflow_result",
            this
        ) { requestKey, result -> onCameraCaptureResult(requestKey, result) }

    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Stored before any branch, because permission, camera and chooser results arrive later
        // and answer the page through these saved values.
        viewModel.filePathCallback = filePathCallback
        viewModel.fileChooserParams = fileChooserParams

        var isImage = false
        var isVideo = false

        // Check for accepted file types
        fileChooserParams?.acceptTypes?.forEach { type ->
            isImage = isImage || type.contains("image")
            isVideo = isVideo || type.contains("video")
        }

        if (fileChooserParams?.isCaptureEnabled == true) {
            // With isImage false, both camera and microphone are required. When access is missing,
            // a request is launched and onRequestPermissionResult calls this method again once it
            // is granted.
            if (!checkRequiredPermission(isImage)) return

            if (isImage) { // Handle image selection
                // The !! throws if the page has not set cameraStateObject before it requests
                // capture.
                val stateObject = workflowViewModel.cameraStateObject!!

                val action = WorkflowFragmentDirections.actionWorkflowToMlCamera(
                    title = stateObject.title,
                    description = stateObject.description,
                    cameraSide = 0,
                    detectionNumber = 1,
                    liveness = false,
                    isSelfie = true,
                    isbackRequired = false,
                    isRetake = false,
                    isFaceDetection = true,
                    preFaceDetectMessageOne = stateObject.preFaceDetectMessageOne,
                    preFaceDetectMessageTwo = stateObject.preFaceDetectMessageTwo,
                    subActionDescriptionList = stateObject.userInstructionList.toTypedArray()
                )

                findNavController().navigate(action)
            } else { // Handle video selection
                // Any capture request whose accept types contain no "image" comes here, whether or
                // not a video type was listed.
                val stateObject = workflowViewModel.cameraStateObject!!
                val action = WorkflowFragmentDirections.actionWorkflowToVideo(
                    0,
                    "Face_Detection",
                    stateObject.method,
                    stateObject.otp,
                    stateObject.otpTextMessage,
                    stateObject.otpAudioMessage,
                    stateObject.video_length,
                    stateObject.preFaceDetectMessageOne,
                    stateObject.preFaceDetectMessageTwo,
                    stateObject.userInstructionList.toTypedArray(),
                    stateObject.description,
                    stateObject.type_instruction,
                    stateObject.type_instruction_description
                )
                findNavController().navigate(action)
            }
        } else {
           if (isImage) { // Handle image selection
                // A picker that is not capturing an image offers a choice between stored files and
                // the camera.
                storageSelectionDialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.storage_selection)
                    .setPositiveButton(R.string.file_storage) { dialog, which ->
                        onStorageFileSelected(
                            fileChooserParams,
                            dialog,
                            which
                        )
                    }
                    .setNegativeButton(R.string.camera_capture) { dialog, which ->
                        onCameraCaptureSelected(
                            isImage,
                            dialog,
                            which
                        )
                    }
                    .show().apply {
                        // Cancelling the dialog answers the page with an empty array, so its file
                        // input is not left pending.
                        setOnCancelListener { filePathCallback?.onReceiveValue(arrayOf()) }
                    }
            } else {
               val currentStateObject = workflowViewModel.currentStateObject
               // On the "offline_kyc" screen the offline eKYC screen is opened instead of a system
               // chooser. Its result comes back through "offline_ekyc_workflow_result".
               if (currentStateObject?.screen?.equals("offline_kyc", ignoreCase = true) == true) {
                   findNavController().navigate(R.id.action_workflow_to_offline_ekyc)
               } else {
                   fileChooserActivity.launch(fileChooserParams?.createIntent())
               }
           }
        }
    }

    /**
     * Reached only from the image dialog, so isImage is true and only CAMERA is checked. If access
     * is missing, the permission result replays onShowFileChooser. Capture is not enabled, so the
     * dialog is shown again.
     */
    private fun onCameraCaptureSelected(isImage: Boolean, dialog: DialogInterface, which: Int) {
        if (checkRequiredPermission(isImage)) {
            // Unlike the capture path, this uses cameraSide 1, isSelfie false, blank texts and no
            // instruction list.
            val action = WorkflowFragmentDirections.actionWorkflowToMlCamera(
                title = "",
                description = "",
                cameraSide = 1,
                detectionNumber = 1,
                liveness = false,
                isSelfie = false,
                isbackRequired = false,
                isRetake = false,
                isFaceDetection = true,
                preFaceDetectMessageOne = "",
                preFaceDetectMessageTwo = "",
                subActionDescriptionList = null
            )
            findNavController().navigate(action)
        }
    }

    private fun onStorageFileSelected(
        fileChooserParams: WebChromeClient.FileChooserParams?,
        dialog: DialogInterface,
        which: Int
    ) {
        // The dialog and button index are not used. The chooser intent comes from the page's own
        // parameters.
        fileChooserActivity.launch(fileChooserParams?.createIntent())
    }

    override fun onSuccess() {
        // Reports 1001; the private close also sends 1001 as error_code.
        close(1001, "Success", null)
    }

    override fun onFailure(code: Int, lastState: String) {
        // A code of -1 sends nothing to the host; every other code reports 1002.
        if (code != -1) {
            close(1002, "Failure", null)
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Stored so that the later permission and settings results can answer this prompt.
        viewModel.geoLocationOrigin = origin
        viewModel.geoLocationPermissionCallback = callback
        // True when the user has denied this permission before. In that case the page is refused
        // and closed instead of asking again.
        val coarsePermission = shouldShowRequestPermissionRationale(
           Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val finePermission = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

        if (coarsePermission) {
            callback?.invoke(origin, false, false)
            Toast.makeText(requireContext(), "Please allow coarse location permission", Toast.LENGTH_SHORT)
                .show()
            close(
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        } else if (finePermission && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            callback?.invoke(origin, false, false)
            Toast.makeText(requireContext(), "Please allow fine location permission", Toast.LENGTH_SHORT)
                .show()
            close(
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        } else {
            // A request is launched only when both location permissions are missing. If either is
            // granted, the device location setting is checked.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )// Asking for permission first time
            } else {
               checkLocationSettings() // If permission is already granted, check further settings
            }
        }
    }

    private fun checkLocationSettings() {
        val settingsClient = LocationServices.getSettingsClient(requireContext())
        // Asks for a low-power request with a 60000 ms interval. Success grants the page's origin;
        // failure goes to onLocationSettingsFailure.
        val request = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 60000)
            .setWaitForAccurateLocation(false)
            .build()

        locationSettingBuilder.addLocationRequest(request)
        val task = settingsClient.checkLocationSettings(locationSettingBuilder.build())
        task.addOnSuccessListener {
            // logic for device has location on settings
            viewModel.geoLocationPermissionCallback?.invoke(viewModel.geoLocationOrigin, true, false)

        }
        task.addOnFailureListener { onLocationSettingsFailure(it) }
    }

    /** Refuses the page's location request and closes the page: location services stay off. */
    private fun refuseLocationSetting() {
        viewModel.geoLocationPermissionCallback?.invoke(viewModel.geoLocationOrigin, false, false)
        close(
            TorvenorErrorCode.LOCATION_SETTING_NOT_ENABLED.errorCode,
            TorvenorErrorCode.LOCATION_SETTING_NOT_ENABLED.message,
            null
        )
    }

    /**
     * A resolvable failure shows the system dialog, and its result arrives in
     * onLocationSettingResult. Other failures, and a SendIntentException, refuse the page and
     * close it with LOCATION_SETTING_NOT_ENABLED.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                // Show a prompt to the user to enable location services
                val intentSenderRequest = exception.status.resolution?.run {
                    IntentSenderRequest.Builder(intentSender).build()
                }
                locationSettingLauncher.launch(intentSenderRequest)
            } catch (sendEx: IntentSender.SendIntentException) {
                // logic for device has not enabled location settings
                refuseLocationSetting()
            }
        } else {
            refuseLocationSetting()
        }
    }

    override fun onDestroyView() {
        // Cancelling here keeps the dialog from outliving the fragment's window and answers the
        // pending chooser callback through the cancel listener. A dialog already closed by a
        // choice is left alone, as cancel would still call that listener.
        if (storageSelectionDialog?.isShowing == true) storageSelectionDialog?.cancel()
        super.onDestroyView()
    }

    /**
     * camera true needs CAMERA only; false needs CAMERA and RECORD_AUDIO. It returns true only
     * when every required permission is granted. For example, with camera false, CAMERA granted
     * and RECORD_AUDIO missing without a rationale, [RECORD_AUDIO] is requested and false is
     * returned.
     */
    private fun checkRequiredPermission(camera: Boolean): Boolean {
        val requiredPermissions = arrayListOf(Manifest.permission.CAMERA)
        if (!camera) {
            requiredPermissions.add(Manifest.permission.RECORD_AUDIO)
        }
        // Built before granted permissions are removed. Any permission with a rationale closes the
        // page rather than requesting again.
        val requiredRationalPermissions = arrayListOf<String>().apply {
            requiredPermissions.forEach {
                if (shouldShowRequestPermissionRationale(it)) {
                    add(it)
                }
            }
        }
        val acceptedPermissions = arrayListOf<String>().apply {
            requiredPermissions.forEach {
                if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED) {
                    add(it)
                }
            }
        }
        // What is left in requiredPermissions is only the permissions not yet granted; these are
        // the ones the launcher asks for.
        requiredPermissions.removeAll(acceptedPermissions)

        return when {
            requiredRationalPermissions.size > 0 -> {
                Toast.makeText(requireContext(), "Please allow camera/microphone permission", Toast.LENGTH_SHORT)
                    .show()
                close(
                    TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                    TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                    requiredRationalPermissions.toTypedArray()
                )
                false
            }

            requiredPermissions.size > 0 -> {
                requestPermissionLauncher.launch(requiredPermissions.toTypedArray())
                false
            }

            else -> true
        }
    }

    /**
     * Handles the offline eKYC result. The aadhaar_xml URI goes to the file callback, or null when
     * it is absent.
     */
    private fun onCameraCaptureResult(requestKey: String, result: Bundle) {
        val image: Uri? = when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU -> {
                result.getParcelable("aadhaar_xml", Uri::class.java)
            }
            else -> {
                result.getParcelable("aadhaar_xml")
            }
        }
        viewModel.filePathCallback?.onReceiveValue(
            if (image != null) {
                arrayOf(image)
            } else {
                null
            }
        )
        // JSONObject.quote produces a double-quoted, escaped literal, so the share code cannot
        // break the script string. A missing share_code becomes the string "null".
        val shareCodeLiteral = JSONObject.quote(result.getString("share_code").toString())
        // The function is invoked in place, so it fills the share-code input right away and fires
        // an Angular input event so that the page sees the change.
        binding?.webView?.evaluateJavascript(
            "window.onload = (function(){var inputElement = document.getElementById('offline-kyc-share-code');if(inputElement){inputElement.value = " +
                    shareCodeLiteral +
                    ";var el2 = angular.element(inputElement); el2.triggerHandler('input');}}) ();",
            null
        )
        binding?.webView?.evaluateJavascript(
            "uploadOfflineKycFile(" + shareCodeLiteral + ")",
            null
        )
        // getInt returns 0 if "response_code" is missing. The code is sent to
        // offlineKycSDKCallback as a single-quoted string, with the quoted message after it.
        val responseCode = result.getInt("response_code")
        val message = result.getString("message")
        binding?.webView?.evaluateJavascript(
            "offlineKycSDKCallback('" + responseCode + "'," + JSONObject.quote(message.toString()) + ")",
            null
        );
    }

    override fun onFileChooserResult(result: ActivityResult) {
        // Only a result that carries a data URI is parsed. Anything else, including a cancel,
        // answers with an empty array.
        if (result.data?.data != null) {
            val fileChooserParams = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            viewModel.filePathCallback?.onReceiveValue(fileChooserParams)
        } else {
            viewModel.filePathCallback?.onReceiveValue(arrayOf())
        }
    }

    /**
     * Reads the label and version through the package manager, using the flag objects on API 33
     * and above. An unknown package makes getApplicationInfo throw NameNotFoundException, which
     * getInstalledApps catches. If the fragment is detached, name and versionName become the
     * string "null".
     */
    private fun getPackageInfo(packageName: String): PackageInfo {
        val info = PackageInfo()
        info.packageName = packageName
        val label = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.packageManager?.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))?.let {
                context?.packageManager?.getApplicationLabel(it)
            }
        } else {
            context?.packageManager?.getApplicationInfo(packageName, 0)?.let {
                context?.packageManager?.getApplicationLabel(it)
            }
        }
        val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.packageManager?.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            context?.packageManager?.getPackageInfo(packageName, 0)
        }
        info.name = label.toString()
        info.versionName = pInfo?.versionName.toString()
        // longVersionCode is read from API 28; older releases widen the int versionCode.
        info.versionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo?.longVersionCode else pInfo?.versionCode?.toLong()

        return info
    }

    /**
     * Returns null when the fragment has no context.
     */
    private fun resolveInfos(intent: Intent): List<ResolveInfo>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.packageManager?.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            context?.packageManager?.queryIntentActivities(intent, 0)
        }
    }

    override fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?){
        // This override sends no permission list.
        close(responseCode, message, errorCode, failingUrl, null)
    }

    private fun close(responseCode: Int, message: String, permissions: Array<String>?) {
        // The URL comes from viewModel.getUrl, and responseCode is reused as errorCode. For
        // example, close(1001, "Success", null) sends response_code and error_code 1001.
        val url = viewModel.getUrl(torvenorViewModel, requireContext())
        close(responseCode,message,responseCode,url,permissions)
    }

    private fun close(responseCode: Int, message: String, errorCode: Int, failingUrl: String?, permissions: Array<String>?){
        // Back is no longer intercepted once the result is posted. This fragment does not navigate
        // away itself; the "torvenor_result" listener on the activity decides.
        onBackPressedCallback?.isEnabled = false
        val state = workflowViewModel.currentStateObject
        // screen_name and step are null when there is no current state object.
        val resultBundle = bundleOf(
            "document_id" to torvenorViewModel.documentId,
            "message" to message,
            "last_state" to workflowViewModel.currentStateObject,
            "screen_name" to state?.screen,
            "step" to state?.step,
            "response_code" to responseCode,
            "permissions" to permissions,
            "error_code" to errorCode,
            "failing_url" to failingUrl
        )
        val fragmentManager = requireActivity().supportFragmentManager
        // The result is set on the activity's fragment manager, so a listener registered there
        // receives it.
        fragmentManager.setFragmentResult("torvenor_result", resultBundle)
    }

    override fun startUpiApp(packageName: String, intentUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(intentUrl)
        intent.setPackage(packageName)

        val packageManager: PackageManager = requireContext().packageManager
        // If no activity in the named package resolves the intent, the page gets false with 1101
        // and a toast.
        if (intent.resolveActivity(packageManager) != null) {
            upiActivityLauncher.launch(intent)
        } else {
            handleUPIResponse(false, "UPI app not install in phone", 1101)
        }
    }

    private fun handleUPIResponse(status: Boolean, message: String, statusCode:Int) {
        val upiResponse = JSONObject()
        upiResponse.put("status", status)
        upiResponse.put("message", message)
        upiResponse.put("statusCode", statusCode)
        // Posting to the main looper means the WebView is used on the main thread, whatever thread
        // calls this method.
        val handler = Handler(Looper.getMainLooper())
        handler.post { onHandleUpiResponse(upiResponse, statusCode, message) }
    }

    private fun onHandleUpiResponse(upiResponse: JSONObject, statusCode:Int, message: String) {
        // The JSON object's text is inserted as an object literal. For example, the page gets
        // getUpiResponse({"status":false,"message":"UPI app not install in
        // phone","statusCode":1101}).
        binding?.webView?.loadUrl("javascript:getUpiResponse($upiResponse)")
        // Only the missing-app case (1101) also shows a toast.
        if (statusCode == 1101) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getInstalledApps(intentUrl: String): String? {
        return try{
            // A LinkedHashSet keeps apps in the order they were found: first general matches, then
            // the per-package probes.
            val packageInfos = LinkedHashSet<PackageInfo>()

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.flags = Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
            }
            resolveInfos(intent)?.forEach {
                packageInfos.add(getPackageInfo(it.activityInfo.packageName))
            }

            // For pay and mandate links, each package in the list is also queried on its own by
            // setting it on the intent.
            if (intentUrl.contains("upi://pay") || intentUrl.contains("upi://mandate")) {
                PackageInfo.ALL_UPI_PACKAGE_LIST.forEach {
                    intent.setPackage(it)
                    resolveInfos(intent)?.forEach {
                        packageInfos.add(getPackageInfo(it.activityInfo.packageName))
                    }
                }
            }
            // Any exception, such as one from getPackageInfo, makes this method return null
            // instead of a JSON array.
            packageInfos.toJSONArray().toString()
        }catch (e: Exception){
            null
        }
    }

    override fun onCreateWindow(
        uri:  Uri?,
        resultMsg: Message?,
    ) {
        // URIs starting with "offline-ekyc" are ignored, with no new window and no super call. All
        // others are handled by the base class.
        if (uri != null) {
            val stringUri = uri.toString()
            if (stringUri.startsWith("offline-ekyc")) {
                return
            }
        }
        super.onCreateWindow(uri, resultMsg)
    }

    override fun openExternalLink(url: String) {
        try {
            // Links starting with "offline-ekyc" are dropped. Other links open with ACTION_VIEW,
            // and any exception, such as no handling activity, is ignored.
            if (url.startsWith("offline-ekyc")) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }catch (e:Exception){}

    }
}
