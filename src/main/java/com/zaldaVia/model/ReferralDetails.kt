/*
 * Gson-mapped referral record; each string field stays null and isNative stays false when the JSON
 * leaves it out.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferralDetails {
    @SerializedName("mobileNumber")
    @Expose
    var mobileNumber: String? = null

    @SerializedName("referralCode")
    @Expose
    var referralCode: String? = null

    @SerializedName("referralTypeCode")
    @Expose
    var referralTypeCode: String? = null

    @SerializedName("actionUrl")
    @Expose
    var actionUrl: String? = null

    @SerializedName("actionPageTitle")
    @Expose
    var actionPageTitle: String? = null

    /**
     * A primitive Boolean, so a missing value leaves it false rather than null.
     */
    @SerializedName("isNative")
    @Expose
    var isNative: Boolean = false

    @SerializedName("payload")
    @Expose
    var payload: Payload? = null


}
