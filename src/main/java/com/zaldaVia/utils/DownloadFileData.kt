/*
 * Holds a file to be written: its name, its image type and its decoded bytes, which may be null.
 * equals and hashCode are overridden so that two instances with the same bytes compare equal.
 */
package com.zaldaVia.utils

import com.zaldaVia.enums.ImageType

data class DownloadFileData(
    val decodedBytes: ByteArray?,
    val fileName: String,
    val imageType: ImageType
) {
    // Compares the byte array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadFileData

        // Two null arrays count as equal, and a null array never equals a non-null one.
        if (!decodedBytes.contentEquals(other.decodedBytes)) return false
        if (fileName != other.fileName) return false
        return imageType == other.imageType
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, so it stays consistent with equals.
        var result = decodedBytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + imageType.hashCode()
        return result
    }
}
