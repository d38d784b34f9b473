/*
 * Gson-mapped profile update body. Several Kotlin names differ from their JSON keys, so renaming a
 * property keeps the wire format, but editing a SerializedName changes it.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetProfileInfoRequest {
    @SerializedName("fullName")
    @Expose
    var fullName: String? = null

    @SerializedName("profilePicture")
    @Expose
    var profilePictureURL: String? = null

    @SerializedName("email")
    @Expose
    var emailId: String? = null

    @SerializedName("flatNo")
    @Expose
    var flatNumber: String? = null

    @SerializedName("streetName")
    @Expose
    var street: String? = null

    @SerializedName("locality")
    @Expose
    var locality: String? = null

    /**
     * The only numeric field: the pincode is sent as a JSON number, and it may be null.
     */
    @SerializedName("pincode")
    @Expose
    var zipCode: Long? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null
}
