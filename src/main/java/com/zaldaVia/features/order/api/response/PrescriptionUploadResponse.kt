/*
 * Wraps one upload's result, which is null when the response lacks it.
 */
package com.zaldaVia.features.order.api.response

data class PrescriptionUploadResponse(
    val file1: PrescriptionUploadStatus?
)
