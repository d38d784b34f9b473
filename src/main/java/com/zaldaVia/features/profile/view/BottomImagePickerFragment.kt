package com.zaldaVia.features.profile.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.customviews.SquareTransform
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.StorageType
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentBottomImagePickerBinding
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.ImageProcessorUtil
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.LogUtils

/**
 * Used as both target width and height when decoding, before the bitmap is cropped to a square.
 */
private const val IMAGE_PIXEL_LENGTH = 300

/**
 * This fragment is used to choose the Image one will either capture Image from camera or to select
 * image from the gallery
 * */

class BottomImagePickerFragment constructor(private val listener: ImagePickerClickListener?) : BottomSheetDialogFragment() {
    private var imageProcessorUtil: ImageProcessorUtil? = null
    /**
     * Request code for the camera intent; onActivityResult handles only this code.
     */
    private var keyCameraPicture: Int = 0
    private lateinit var hereImageName: String
    private lateinit var binding: FragmentBottomImagePickerBinding
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val galleryContract = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        handleGalleryPicResult(uri)
    }
    /**
     * A denied permission does nothing and leaves the sheet open.
     */
    private val requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            openCamera()
        }
    }

    companion object {
        private val TAG: String = BottomImagePickerFragment::class.java.simpleName
        fun getInstance(listener: ImagePickerClickListener, imageName: String): BottomImagePickerFragment {

            val bottomImagePickerFragment = BottomImagePickerFragment(listener)
            val args = Bundle()
            // Read back in onCreate under the same "image" key.
            args.putString("image", imageName)
            bottomImagePickerFragment.arguments = args
            return bottomImagePickerFragment
        }

        @JvmStatic
        fun onCreateViewLambda1(fragment: BottomImagePickerFragment, view: View) {
            fragment.requestCameraPermission.launch(Manifest.permission.CAMERA)
        }

        @JvmStatic
        fun onCreateViewLambda3(fragment: BottomImagePickerFragment, view: View) {
            fragment.galleryContract.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    /**
     * This Interface will set the behaviour once the Image is selected or camera icon is clicked.
     * if implemented this interface should get result only if the user has opted for image and not cancelled the dialog
     * */
    interface ImagePickerClickListener {
        /**
         * This method allows you change the UI once the image is selected and saved to application private folder
         */
        fun onImageSelected()

        /**
         * this method notifies camera icon  is clicked.
         */
        fun onCameraClicked()

        /**
         * this method notifies gallery icon is clicked.
         */
        fun onGalleryClicked()
    }

    private val mBottomSheetBehaviorCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Swiping the sheet away ends the fragment, not just the hidden view.
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * The system recreates fragments through a no-argument constructor; the listener is then null
     * and every listener call is skipped.
     */
    constructor() : this(null)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == keyCameraPicture) handleCameraPicResult()
        }
        // Runs for every result, including cancel, so the sheet always closes after the camera
        // returns.
        dismissAllowingStateLoss()
    }

    /**
     * This Method is called from onActivityResult(), when user clicks from Camera
     */
    private fun handleCameraPicResult() {
        val fPath: String? = imageProcessorUtil?.processCameraResult(requireActivity())
        // A null path is ignored silently, while an empty path shows the size popup.
        if (fPath != null) {
            if (fPath.isNotEmpty()) {
                LogUtils.checkIf(TAG,"File path: $fPath")
                saveImageInExternalTempFolder(fPath)
            } else {
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.image_size_exceeds))
            }
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without a stored name, the current time in milliseconds becomes the file name.
            hereImageName = it.getString("image") ?: "${System.currentTimeMillis()}"
        }
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded as soon as it is shown
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheet = (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).run {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog.window?.let { it.attributes.windowAnimations = R.style.DialogAnimation }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Null until the first onResume, so helper calls before that return null through the safe
        // calls.
        imageProcessorUtil = ImageProcessorUtil()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_bottom_image_picker,
            null,
            false
        )
        dialog.setContentView(binding.root)
        // The content sits inside the sheet container, whose CoordinatorLayout params carry the
        // BottomSheetBehavior.
        val parent = binding.root.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        setClickListeners()
    }

    private fun handleGalleryPicResult(selectedImageUri: Uri?) {
        requireActivity().contentResolver ?: return
        // A null uri means the picker closed without a choice; the sheet stays open.
        if (selectedImageUri != null) {
            val fPath: String? = imageProcessorUtil?.getImageFileFromUri(requireActivity(),
                selectedImageUri,
                hereImageName)
            if (fPath != null && fPath.isNotEmpty()) {
                saveImageInExternalTempFolder(fPath)
            } else {
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.image_size_exceeds))
            }
        }
    }

    private fun openCamera() {
        val cameraPicIntent: Intent? = imageProcessorUtil?.openCameraIntent(requireActivity())
        // Without the resolveActivity check, starting an intent no app handles would throw.
        if (cameraPicIntent != null && cameraPicIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(cameraPicIntent, keyCameraPicture)
        } else {
            Toast.makeText(requireActivity(),
                resources.getString(R.string.camera_app_not_found_message),
                Toast.LENGTH_SHORT).show()
        }
        // Reported whether or not a camera app was found.
        listener?.onCameraClicked()
    }

    private fun saveImageInExternalTempFolder(imagePath: String?) {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        // A failed decode returns before saving, so onImageSelected is never sent.
        val finalBitmap = ImageUtils.decodeBitmapFromCameraFile(imagePath, IMAGE_PIXEL_LENGTH, IMAGE_PIXEL_LENGTH)
            ?: return
        val transformed = SquareTransform().transform(finalBitmap)
        ImageUtils.saveImage(requireActivity(),
            transformed,
            hereImageName,
            StorageType.INTERNAL_PRIVATE,
            ImageType.TYPE_JPEG,
            null)
        // Sent only after the square JPEG is saved under hereImageName in internal private
        // storage.
        listener?.onImageSelected()
    }

    private fun setClickListeners() {
        binding.clCamera.setOnClickListener {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
        binding.clGallery.setOnClickListener {
            // ImageOnly keeps videos out of the picker.
            galleryContract.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    fun isFragmentAttached(): Boolean {
        return this.isAdded && this.activity != null
    }
}
