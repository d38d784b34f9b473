/*
 * Gson-mapped OTP send request; each field is optional and stays null unless set.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendOTPRequest {
    /**
     * Every value here is a plain string, and nothing checks its format.
     */
    @SerializedName("crn")
    @Expose
    var crn: String? = null

    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("otpType")
    @Expose
    var otpType: String? = null

    @SerializedName("cardUid")
    @Expose
    var cardUid: String? = null

}
