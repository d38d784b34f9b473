/*
 * Mutable request body holding a gdScan flag, mobile number and OTP, each null until set and named
 * identically in Gson's JSON.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateAccountRequest {
    @SerializedName("gdScan")
    @Expose
    var gdScan: Boolean? = null

    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("otp")
    @Expose
    var otp: String? = null

}
