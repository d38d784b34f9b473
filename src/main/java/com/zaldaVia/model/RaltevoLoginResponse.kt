/*
 * Holds a login result; authTtlMilliseconds defaults to 0 when absent, every other field to null.
 */
package com.zaldaVia.model

data class RaltevoLoginResponse(
    val plUserId : String? = null,
    val token: String? = null,
    val profile: RaltevoUserInfo? = null,
    val deviceInfo :DeviceInfoResponse? = null ,
    val attributes : Attributes? = null ,
    val authTtlMilliseconds : Long? = 0,
    val readUserSMS : Boolean? = null
)
