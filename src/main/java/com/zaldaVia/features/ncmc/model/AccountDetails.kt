/*
 * Holds an account's user details; every field, including the nested details object itself, is
 * nullable.
 */
package com.zaldaVia.features.ncmc.model

data class AccountDetails(
    val userDetails: UserDetails?,
) {
    data class UserDetails(
        val username: String?,
        val kycDetail: String?,
        val userCode: String?,
        val activatedDate: String?,
        val status: String?,
    )
}
