/*
 * Gson-mapped user profile; every field has @Expose, so it still maps when Gson excludes fields
 * without that annotation.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile {

    /**
     * Boxed Long, so an absent consumerId stays null, not zero.
     */
    @Expose
    @SerializedName("consumerId")
    var consumerId: Long? = null

    @Expose
    @SerializedName("emailId")
    var emailId: String? = null

    @Expose
    @SerializedName("fullName")
    var fullName: String? = null

    /**
     * Stays false when the JSON omits isUdioUser, because the no-arg constructor runs this
     * initializer.
     */
    @Expose
    @SerializedName("isUdioUser")
    var isUdioUser: Boolean = false

    @Expose
    @SerializedName("kycLevel")
    var kycLevel: String? = null

    @Expose
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @Expose
    @SerializedName("socialType")
    var socialType: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null
}
