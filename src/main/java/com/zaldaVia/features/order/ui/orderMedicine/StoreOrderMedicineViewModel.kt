package com.zaldaVia.features.order.ui.orderMedicine

private const val DATE_FORMAT: String = "yyyyMMdd_HHmmss"
private const val UPLOAD_FILE_FORM_KEY: String = "file"
private const val UPLOAD_FILE_NAME_FORM_KEY: String = "fileName"

/**
 * For example, "abc".toPrescriptionFileName("pdf") gives "PRESCRIPTION_abc.pdf".
 */
private fun String.toPrescriptionFileName(extension: String) =
    "PRESCRIPTION_${this}.${extension}"
