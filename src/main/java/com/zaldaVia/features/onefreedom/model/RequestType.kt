package com.zaldaVia.features.onefreedom.model

/**
 * Values of the requestType form part; each constant carries its wire value in type.
 */
enum class RequestType(val type: String) {
    UPLOAD("upload")
}
