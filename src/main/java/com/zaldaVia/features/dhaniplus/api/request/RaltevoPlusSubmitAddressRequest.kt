/*
 * Address and email for the address PUT, where all four fields are required strings.
 */
package com.zaldaVia.features.dhaniplus.api.request

data class RaltevoPlusSubmitAddressRequest(
    val houseNumber: String,
    val area: String,
    val pincode: String,
    val emailId: String,
)
