/*
 * Reads UPI QR codes either live from the camera or from a gallery image. The camera path builds a
 * ZXing CompoundBarcodeView that decodes continuously. The caller's scanFlag lets only the first
 * decoded text through. That text then waits on the location permission, and goes to setQrData if
 * it is granted or triggers navigateUp if it is denied. The gallery path runs ML Kit's QR scanner
 * on an InputImage and reports each value it finds.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.Intents
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

open class ScanQRScreenState : ErrorScreenState() {


    fun getCompoundBarCodeView(
        context: Context,
        scanFlag: MutableState<Boolean>,
        navigateUp: () -> Unit,
        setQrData: (String, () -> Unit) -> Unit,
    )
    : CompoundBarcodeView {
        return CompoundBarcodeView(context).apply {
            // The context must be an Activity here, and also a BaseActivity for the permission
            // check, or the cast throws ClassCastException.
            val captureManager = CaptureManager(context as Activity, this)
            val intent = context.intent
            // The QR-only format and mode are written into the host activity's own intent so that
            // initializeFromIntent limits the capture manager to QR codes.
            intent.putExtra(Intents.Scan.FORMATS, BarcodeFormat.QR_CODE)
            intent.putExtra(Intents.Scan.MODE, Intents.Scan.QR_CODE_MODE)

            captureManager.initializeFromIntent(intent, null)

            setStatusText("")
            viewFinder.setMaskColor(context.getColor(R.color.transparent))
            viewFinder.setLaserVisibility(false)
            decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
            captureManager.decode()
            // This callback can fire on every decoded frame. Checking and then setting scanFlag
            // means later results are ignored until the caller sets the flag back to false.
            decodeContinuous { result ->
                result.text?.let { barCodeOrQr ->
                    if (!scanFlag.value) {
                        scanFlag.value = true
                        askLocationPermission(context as BaseActivity) {
                            // Vibration is passed as a callback, so setQrData decides whether and
                            // when the 100 ms buzz happens.
                            if(it) setQrData(barCodeOrQr){ DeviceUtils.vibrateDevice(context,100) }
                            else navigateUp()
                        }
                    }
                }
            }
            resume()
        }
    }

    fun processGalleryImage(inputImage: InputImage, onSuccess: (String) -> Unit) {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

        val scanner = BarcodeScanning.getClient(options)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                barcodes.forEach { barcode ->
                    onSuccess(barcode.rawValue.orEmpty())
                }
            }
            .addOnCompleteListener { scanner.close() }
    }

    private fun askLocationPermission(
        baseActivity: BaseActivity,
        isPermissionGranted: (isGranted: Boolean) -> Unit,
    ) {
        baseActivity.checkLocationPermission(object : LocationPermissionCallback {
            override fun onLocationPermissionGranted() {
                isPermissionGranted(true)
            }

            // Nothing is reported here, so neither setQrData nor navigateUp runs, and scanFlag
            // stays true.
            override fun onDialogClicked(type: String?) {

            }

            override fun onLocationDenied() {
                isPermissionGranted(false)
            }
        })
    }
}
