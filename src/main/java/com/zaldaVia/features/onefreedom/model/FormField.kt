package com.zaldaVia.features.onefreedom.model

/**
 * Names of the multipart form parts the selfie upload sends; each constant carries its key in type.
 */
enum class FormField(val type: String) {
    REQUEST_TYPE("requestType"),
    DOCUMENT("document")
}
