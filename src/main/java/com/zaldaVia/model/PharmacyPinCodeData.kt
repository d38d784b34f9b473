/*
 * Holds one optional pincode, mapped to the JSON key "pincode".
 */
package com.zaldaVia.model

import com.google.gson.annotations.SerializedName

data class PharmacyPinCodeData(
    @SerializedName("pincode")
    val pincode: String? = null,
)
