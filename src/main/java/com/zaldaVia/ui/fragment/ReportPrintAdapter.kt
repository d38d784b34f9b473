/*
 * Prints a document that is already rendered and held as bytes. The print system calls onLayout
 * first, which reports one document named fileName and gives no page count. onWrite then copies
 * decodedBytes unchanged into the descriptor the framework supplies. If that copy fails with an
 * I/O error, the write is reported as failed and a bottom popup is shown in the fragment's
 * activity.
 */
package com.zaldaVia.ui.fragment

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.zaldaVia.utils.DialogUtils
import java.io.FileOutputStream
import java.io.IOException

class ReportPrintAdapter(
    private val fileName: String,
    private val decodedBytes: ByteArray,
    private val fragment: WebViewFragment
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?, callback: PrintDocumentAdapter.LayoutResultCallback, extras: Bundle
    ) {
        // A cancelled layout must be reported through onLayoutCancelled only, so the method
        // returns before finishing the layout.
        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(fileName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // Passing true marks the content as changed, so the framework asks for a new write instead
        // of reusing earlier output.
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<PageRange>, destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal, callback: PrintDocumentAdapter.WriteResultCallback
    ) {
        try {
            FileOutputStream(destination.fileDescriptor).use { output ->
                output.write(decodedBytes)
            }
            // ALL_PAGES is reported whatever ranges were requested, because the bytes are always
            // written whole.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: IOException) {
            callback.onWriteFailed("Error while printing")
            DialogUtils.showBottomPopUp(
                fragment.mActivity,
                "Error while printing"
            )
        }
    }
}
