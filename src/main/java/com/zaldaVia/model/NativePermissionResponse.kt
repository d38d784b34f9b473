/*
 * Permission outcome with a status and an optional latitude and longitude, all held as strings.
 */
package com.zaldaVia.model

data class NativePermissionResponse(
    val status: String? =null,
    val latitude: String? =null,
    val longitude: String? =null,
)
