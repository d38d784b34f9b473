package `in`.torvenor.sdk.kyc.offline

import android.content.Context
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPOutputStream

/** Helpers of the offline Aadhaar flow: the number check and the downloaded file. */
object TorvenorUtil {

    private val multiplication = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 2, 3, 4, 0, 6, 7, 8, 9, 5),
        intArrayOf(2, 3, 4, 0, 1, 7, 8, 9, 5, 6), intArrayOf(3, 4, 0, 1, 2, 8, 9, 5, 6, 7),
        intArrayOf(4, 0, 1, 2, 3, 9, 5, 6, 7, 8), intArrayOf(5, 9, 8, 7, 6, 0, 4, 3, 2, 1),
        intArrayOf(6, 5, 9, 8, 7, 1, 0, 4, 3, 2), intArrayOf(7, 6, 5, 9, 8, 2, 1, 0, 4, 3),
        intArrayOf(8, 7, 6, 5, 9, 3, 2, 1, 0, 4), intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
    )
    private val permutation = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 5, 7, 6, 2, 8, 3, 0, 9, 4),
        intArrayOf(5, 8, 0, 3, 7, 9, 6, 1, 4, 2), intArrayOf(8, 9, 1, 6, 0, 4, 3, 5, 2, 7),
        intArrayOf(9, 4, 5, 3, 1, 2, 6, 8, 7, 0), intArrayOf(4, 2, 8, 6, 5, 7, 3, 9, 0, 1),
        intArrayOf(2, 7, 9, 3, 8, 0, 6, 4, 1, 5), intArrayOf(7, 0, 4, 6, 9, 1, 3, 2, 5, 8)
    )

    /** 12 digits, not starting with 0 or 1, whose last digit is the Verhoeff check digit. */
    @JvmStatic
    fun isValidAadhaar(aadhaar: String?): Boolean {
        val number = aadhaar?.replace(" ", "") ?: return false
        if (!Regex("[2-9][0-9]{11}").matches(number)) return false
        var check = 0
        number.reversed().forEachIndexed { i, c -> check = multiplication[check][permutation[i % 8][c - '0']] }
        return check == 0
    }

    /** A new file in the app's cache for the downloaded Aadhaar XML. */
    @JvmStatic
    fun createZipFile(context: Context?): File {
        val dir = context?.cacheDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        return File.createTempFile("offline_aadhaar_", ".gz", dir)
    }

    /** Writes the stream gzipped into the file. */
    @JvmStatic
    fun createGZip(input: InputStream, file: File) {
        GZIPOutputStream(file.outputStream()).use { input.copyTo(it) }
    }
}
