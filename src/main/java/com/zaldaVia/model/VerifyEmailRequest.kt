/*
 * A Gson request body of three nullable strings: email, mobile number and code.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyEmailRequest {

    @SerializedName("emailId")
    @Expose
    var emailId: String? = null

    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null

    /**
     * The property is named otp, but its JSON key is code.
     */
    @SerializedName("code")
    @Expose
    var otp: String? = null
}
