/*
 * Shows a UPI ID and a QR code for a payment URI in a full-screen dialog, with actions to copy the
 * ID, share the image, save it as a JPEG, or close. The ID and URI come from the fragment
 * arguments set by newInstance. Once the view exists, initData fills the ID text, builds the QR
 * bitmap and wires the buttons. The bitmap is kept in qrCodeBitmap, which sharing and both save
 * paths read. On API 29 and above the save goes straight into MediaStore Downloads; below that,
 * the user picks a location through the document picker and the bitmap is written in the result
 * callback.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.zxing.WriterException
import com.zaldaVia.features.transfermoney.view.qrgenearator.QRGEncoder
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.DialogGenerateUpiBinding
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.getImageUri
import com.zaldaVia.utils.writeToClipboard
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException


private val TAG = LogUtils.makeLogTag(QRGeneratorDialog::class.java)

class QRGeneratorDialog : DialogFragment() {

    private lateinit var binding: DialogGenerateUpiBinding

    // Null until generateQrCode succeeds, and it stays null if encoding throws WriterException. In
    // that case both save paths throw IOException on purpose, so the user sees the not-saved
    // message instead of an empty file.
    private var qrCodeBitmap: Bitmap? = null

    companion object {
        private const val KEY_VPA = "key_vpa"
        private const val KEY_URI = "key_uri"
        /**
         * Both values go into the arguments bundle so they are still there when the fragment is
         * recreated. Readers fall back to an empty string when a value is absent.
         */
        fun newInstance(vpa: String, uri: String): QRGeneratorDialog {
            return QRGeneratorDialog().apply {
                arguments = bundleOf(
                    KEY_VPA to vpa,
                    KEY_URI to uri
                )
            }
        }
    }

    private fun clickListener() {
        binding.ivCopyUpiId.setOnClickListener {
            // The vibration and the confirmation popup only happen when writeToClipboard reports
            // success.
            if (writeToClipboard(requireActivity(), binding.textViewUpiId.text.toString())) {
                DeviceUtils.vibrateDevice(requireActivity(), 50)
                DialogUtils.showBottomPopUp(requireActivity(), getString(R.string.upi_id_copied))
            }
        }
        binding.shareBtn.setOnClickListener {
            shareQRCode()
        }
        binding.downloadBtn.setOnClickListener {
            downloadQrCode()
        }
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    // Registered as a property initializer because the Activity Result API requires registration
    // before the fragment reaches STARTED. The callback writes only on RESULT_OK with a returned
    // document URI. A cancelled picker or a caught exception leaves accessNeeded null, which
    // selects the not-saved message.
    private val saveFileContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            var accessNeeded: Uri? = null
            if (result.resultCode == Activity.RESULT_OK) {
                val fullPhotoUri: Uri? = result.data?.data
                fullPhotoUri?.let {
                    val contentResolver = requireContext().applicationContext.contentResolver
                    val takeFlags: Int =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    // Keeps read and write access to the chosen document beyond this callback.
                    contentResolver.takePersistableUriPermission(it, takeFlags)
                    try {
                        val bitmapToSave = qrCodeBitmap ?: throw IOException("No QR code bitmap to save.")
                        val inputStream = contentResolver.openOutputStream(it)
                        inputStream?.let { file ->
                            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, file)
                            file.flush()
                            file.close()
                        }
                        accessNeeded = fullPhotoUri
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            val message = if (accessNeeded == null) {
                getString(R.string.qr_code_not_saved)
            } else {
                getString(R.string.qr_code_saved)
            }
            DialogUtils.showBottomPopUp(requireActivity(), message)
        }

    private fun downloadQRPreQ(){
        // CREATE_DOCUMENT lets the user choose where the file goes, so no storage permission is
        // requested here. The timestamp in the suggested title keeps repeated saves from proposing
        // the same name.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TITLE, "upi_qr_code${System.currentTimeMillis()}.jpg")
        }
        saveFileContract.launch(intent)
    }

    private fun downloadQrCode() {
        // Q is API 29, where saving goes through MediaStore instead of the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadQRCodeOnQ()
        } else {
            downloadQRPreQ()
        }
    }

    private fun generateQrCode() {
        val width: Int
        val height: Int
        // R (API 30) provides currentWindowMetrics. Older versions read the size from the default
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            width = windowMetrics.bounds.width()
            height = windowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            val display: Display = requireActivity().windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            width = display.width
            height = display.height
        }

        // The QR image is square, so it uses the shorter side. For example, a 1080 x 2340 window
        // gives a 1080 px code.
        val smallerDimension = if (width < height) width else height

        // The 72 dp overlay icon becomes 198 px at density 2.75, since 72 × 2.75 = 198.
        val iconSizeInPx = dpToPx(72)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_qr_raltevo)
        val icon = drawable?.toBitmap(iconSizeInPx, iconSizeInPx)

        val qrgEncoder =
            QRGEncoder(arguments?.getString(KEY_URI) ?: "", null, "TEXT_TYPE", smallerDimension, icon)
        qrgEncoder.colorBlack = Color.BLACK
        qrgEncoder.colorWhite = Color.WHITE
        try {
            qrCodeBitmap = qrgEncoder.getBitmap()
            binding.ivBarCode.setImageBitmap(qrCodeBitmap)
        } catch (e: WriterException) {
            LogUtils.checkIf(TAG, "Throwable: $e")
        }
    }

    // Uses the system density rather than this fragment's context, and toInt truncates, so 72 dp
    // at density 1.33 gives 95 px.
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    private fun initData() {
        binding.textViewUpiId.text = arguments?.getString(KEY_VPA) ?: ""
        generateQrCode()
        clickListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar and a translucent theme let the layout fill the window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenerateUpiBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Asserts a dialog exists. Only then can its window's status bar colour be set.
        val dialog: Dialog = dialog!!
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.overlay_light_grey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initData needs the inflated binding.
        initData()
    }

    private fun shareQRCode() {
        val context = requireContext()
        val uri = getImageUri(qrCodeBitmap, 
            "qrCode.png",
            context
        )
        // Nothing happens if no URI is produced for the bitmap. The chooser is given an empty
        // title.
        uri?.let {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            startActivity(Intent.createChooser(shareIntent, ""))
        }
    }

    // Adds a Downloads row with a timestamped display name and the JPEG MIME type, then writes the
    // bitmap through the URI the resolver returns. Any exception is caught and logged, so a
    // missing bitmap, a null activity or a failed insert all end in the not-saved message.
    @RequiresApi(Build.VERSION_CODES.Q)
    fun downloadQRCodeOnQ() {
        var accessNeeded: Uri? = null
        try {
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val imageFile = File(downloadsDir, "upi_qr_code${System.currentTimeMillis()}.jpg")

            // Get the bitmap of the QR code image
            val bitmapToSave = qrCodeBitmap ?: throw IOException("No QR code bitmap to save.")

            val contentValues = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    "upi_qr_code${System.currentTimeMillis()}.jpg"
                )
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }

            val contentResolver = activity?.contentResolver
            // A null activity or a null insert result becomes an IOException, which leads to the
            // not-saved message.
            val uri = contentResolver?.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues) ?: throw IOException("Failed to create new MediaStore record.")

            val outputStream = contentResolver.openOutputStream(uri)
            outputStream?.let {file ->
                bitmapToSave?.compress(Bitmap.CompressFormat.JPEG, 100, file)
                file.flush()
                file.close()
            }
            accessNeeded = uri
        } catch (e: Exception) {
            LogUtils.error("DOWNLOAD_QR_FAILED", e)
        }
        // A non-null accessNeeded, set only after the write block finishes without an exception,
        // selects the saved message.
        val message = if (accessNeeded == null) {
            getString(R.string.qr_code_not_saved)
        } else {
            getString(R.string.qr_code_saved)
        }
        DialogUtils.showBottomPopUp(requireActivity(), message)
    }
}
