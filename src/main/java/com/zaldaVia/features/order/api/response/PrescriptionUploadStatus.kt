/*
 * Reports an uploaded file's name together with its status text.
 */
package com.zaldaVia.features.order.api.response

data class PrescriptionUploadStatus(
    val status: String,
    val filename: String
)
