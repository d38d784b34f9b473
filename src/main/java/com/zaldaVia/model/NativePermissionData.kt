/*
 * Permission names to request plus an optional source; the list defaults to empty.
 */
package com.zaldaVia.model

data class NativePermissionData(
    val permissionType: List<String> = ArrayList(),
    val source :String?=null
)
