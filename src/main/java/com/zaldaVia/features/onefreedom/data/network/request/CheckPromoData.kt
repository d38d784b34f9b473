/*
 * Gson model of a checked coupon's title, description, image URL and voucher code, read from
 * snake_case keys.
 */
package com.zaldaVia.features.onefreedom.data.network.request

import com.google.gson.annotations.SerializedName

data class CheckPromoData(
    @SerializedName("coupon_title")
    val couponTitle: String,
    @SerializedName("coupon_desc")
    val couponDesc: String,
    @SerializedName("coupon_image_s3_url")
    val couponImageS3Url: String?,
    @SerializedName("voucher_code")
    val voucherCode: String? = ""
)
