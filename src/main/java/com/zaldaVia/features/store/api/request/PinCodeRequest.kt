/*
 * Wraps a numeric pincode, which defaults to zero when not given.
 */
package com.zaldaVia.features.store.api.request

data class PinCodeRequest(
    val pincode: Int = 0
)
