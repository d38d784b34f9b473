/*
 * Holds login credentials and device details; each field is optional and defaults to null.
 */
package com.zaldaVia.model

data class RaltevoLoginRequest(
    val mobileNumber: String? = null,
    val mpin : String? = null,
    val otp: String? = null,
    val token: String? =null,
    val userDeviceInfo: DeviceInfoRequest? = null ,
    val gdScan: Boolean? = null
)
