/*
 * Promo-code request sent with snake_case keys, where the source module defaults to DOF and the
 * voucher code to null.
 */
package com.zaldaVia.features.onefreedom.data.network.request

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("source_module")
    val sourceModule: String = "DOF",
    @SerializedName("voucher_code")
    val voucherCode: String? = null
)
