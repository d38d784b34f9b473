/*
 * Pairs a mobile number with a type string, both nullable and null by default.
 */
package com.zaldaVia.model

data class RaltevoSendOTPRequest(
    val mobileNumber : String? = null,
    val type : String? = null
)
