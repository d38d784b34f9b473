/*
 * Carries the pincode string, defaulting to empty when not supplied.
 */
package com.zaldaVia.features.store.api.response

data class CheckPinCodeResponse(
    val pincode: String? = ""
)
