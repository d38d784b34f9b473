package com.zaldaVia.model

/*
 *Data class for Raltevo sign up response
 */
data class RaltevoSignUpResponse(
    val plUserId: String? = null,
    val mobileNumber: String? = null,
    val status: String? = null
)
