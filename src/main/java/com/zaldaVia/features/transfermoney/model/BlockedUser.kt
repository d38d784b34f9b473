/*
 * One entry of blockList; both vpa and name may be null.
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class BlockedUser(
    @SerializedName("vpa")
    val vpa: String?,
    @SerializedName("name")
    val name: String?
)
