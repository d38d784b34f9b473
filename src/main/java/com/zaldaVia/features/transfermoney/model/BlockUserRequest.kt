/*
 * Request body that pairs a vpa with an action string, serialized by Gson.
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class BlockUserRequest(
    @SerializedName("vpa")
    val vpa: String,
    @SerializedName("action")
    val action: String
)
