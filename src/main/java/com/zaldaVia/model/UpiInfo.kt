/*
 * Immutable value holding nullable vpa, staticQrUrl and status, compared by content.
 */
package com.zaldaVia.model

data class UpiInfo(
    val vpa: String?,
    val staticQrUrl: String?,
    val status: String?
)
