/*
 * Carries one prescription record with its upload details, plus mutable slots for a decoded image
 * bitmap and raw bytes.
 */
package com.zaldaVia.features.order.api.response

import androidx.compose.ui.graphics.ImageBitmap

data class PrescriptionData(
    val prescriptionName: String?,
    val id: Int,
    val isOrdered: Boolean,
    val isSelected: Boolean,
    val rawFileUrl: String,
    val status: String,
    val uploadTime: String,
    val uploadedBy: String,
    val isForAddPrescription: Boolean=false,
    var bitmap: ImageBitmap? = null,
    var decodedString: ByteArray? = null,
) {
    // Equality is by identity; the generated property-wise comparison is not used.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Identity hash matches identity equals, so copy() with identical fields is a separate set or
     * map key.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
