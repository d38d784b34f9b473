/*
 * Holds one upload-prescription choice: display text, an Int image and an Int click type.
 */
package com.zaldaVia.features.store.model

data class UploadPrescriptionOption (
    val displayText: String,
    val displayImage: Int,
    val clickType: Int
)
