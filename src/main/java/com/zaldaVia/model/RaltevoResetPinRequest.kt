/*
 * Pairs a mobile number with an mpin and otp; all three default to null.
 */
package com.zaldaVia.model

data class RaltevoResetPinRequest(
    val mobileNumber : String? = null,
    val mpin : String? = null ,
    val otp : String? = null
)
