/*
 * Request body that carries the MPIN, serialized by Gson under the JSON key "mpin".
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class VerifyMPinRequest(
    @SerializedName("mpin")
    val mpin: String
)
