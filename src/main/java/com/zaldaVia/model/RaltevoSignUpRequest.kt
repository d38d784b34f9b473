package com.zaldaVia.model

/*
 *Data class for Raltevo sign up request
 */
data class RaltevoSignUpRequest(
    val mobileNumber: String? = null,
    val mpin: String? = null,
    val ovdType: String? = null,
    val ovdNumber: String? = null,
    val fullName: String? = null,
    val userDeviceInfo: DeviceInfoRequest? = null,
    val whatsappConsent: Boolean? = false,
    val source: String? = null
)
