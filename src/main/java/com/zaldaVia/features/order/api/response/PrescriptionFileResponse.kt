/*
 * Holds a prescription file reference as two required strings, location and file.
 */
package com.zaldaVia.features.order.api.response

data class PrescriptionFileResponse(
    val fileLoc: String,
    val file: String
)
