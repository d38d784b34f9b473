/*
 * Request holding a single required file location string, with no default.
 */
package com.zaldaVia.features.order.api.request

data class PrescriptionFileRequest(val s3_loc: String)
