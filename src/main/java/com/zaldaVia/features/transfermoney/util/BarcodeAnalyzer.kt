/*
 * Feeds CameraX frames to an ML Kit barcode scanner and reports each decoded value, or the scan
 * error, to a BarcodeListener. Scanning is asynchronous, so the frame is released only from the
 * scan task's completion callback, not when analyze returns.
 */
package com.zaldaVia.features.transfermoney.util

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.zaldaVia.features.transfermoney.intf.BarcodeListener

class BarcodeAnalyzer(
    private val barcodeListener: BarcodeListener,
    private val scanner: BarcodeScanner
) :
    ImageAnalysis.Analyzer {
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image

        if (mediaImage != null) {
            // The rotation from the frame's metadata lets the scanner read codes in the camera's
            // orientation.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)


            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodes.forEach {
                        // Each barcode in a frame triggers its own onSuccess call, and a barcode
                        // with no raw value is reported as an empty string.
                        val bCodeVal = it.rawValue ?: ""
                        barcodeListener.onSuccess(bCodeVal)
                    }
                }
                .addOnFailureListener { task ->
                    barcodeListener.onFailure(task)
                }
                .addOnCompleteListener {
                    // Runs after either success or failure, so the frame is closed in both cases;
                    // CameraX holds back later frames until this one is closed.
                    imageProxy.close()
                }
        }

    }
}
