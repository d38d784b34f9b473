/*
 * Carries the same address fields as the create request plus the id of the address to change; here
 * make_default has no default, so callers must pass it.
 */
package com.zaldaVia.features.address.api.request

data class EPUpdateAddressRequest(
    val id: Long,
    val city: String,
    val email: String,
    val line1: String,
    val line2: String,
    val nearby_location: String,
    val make_default: Boolean,
    val mobile: String,
    val name: String,
    val pincode: Int,
    val state: String
)
