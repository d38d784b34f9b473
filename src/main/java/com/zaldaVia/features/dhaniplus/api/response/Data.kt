/*
 * Envelope whose single data field holds the advantage response body.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class Data(
    val data: RaltevoPlusAdvantageResponse,
)
