/*
 * Holds UPI details (a VPA, a static QR URL and a status), any of which may be null.
 */
package com.zaldaVia.features.store.api.response

data class UpiInfo(
        val vpa: String?,
        val staticQrUrl: String?,
        val status: String?
)
