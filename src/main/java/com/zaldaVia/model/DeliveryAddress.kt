/*
 * Holds one delivery address, its coordinates and postal fields, as a Gson-mapped model that
 * Android components can pass to each other as a Parcelable.
 */
package com.zaldaVia.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code; id is read from JSON key id or addressId,
 * and it is the only field marked Expose.
 */
@Parcelize
data class DeliveryAddress(
    @Expose
    @SerializedName(value="id", alternate= arrayOf("addressId"))
    val id: Long? = 0L,
    val mobileNumber: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val houseNumber: String? = null,
    val streetName: String? = null,
    val landmark: String? = null,
    val pincode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val action: String? = null
) : Parcelable
