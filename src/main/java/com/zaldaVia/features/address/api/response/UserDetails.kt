/*
 * Holds the user's four contact fields, each of which is nullable.
 */
package com.zaldaVia.features.address.api.response

data class UserDetails(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val mobile: String?,
)
