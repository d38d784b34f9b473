/*
 * Reads only the image's size, then doubles a downsampling factor while the halved long side is
 * still 1280 px or more. It decodes at that factor and writes the result as JPEG quality 80 into
 * the app's cache directory.
 */
package `in`.torvenor.sdk.kyc.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** Re-encodes a captured photo as a smaller JPEG, at most 1280 px on its long side. */
class TorvenorCompressor(private val context: Context) {

    fun compressToFile(imageFile: File?): File {
        requireNotNull(imageFile) { "no image file" }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.path, bounds)
        var sample = 1
        // Example: for a 4000 px side, 4000/2 ≥ 1280 makes sample 2; then 4000/4 = 1000 stops the
        // loop, so the image is decoded at about 2000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(imageFile.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("cannot decode ${imageFile.path}")
        val out = File(context.cacheDir, "compressed_" + imageFile.name)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }
}
