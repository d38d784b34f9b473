package com.zaldaVia.features.order.viewmodel

/**
 * Builds a name like "invoice".toReturnFileName("pdf") -> "RTRN_invoice.pdf".
 */
fun String.toReturnFileName(extension: String) = ("RTRN_${this}.${extension}")
