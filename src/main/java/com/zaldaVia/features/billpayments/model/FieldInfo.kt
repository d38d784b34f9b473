/*
 * Describes one form field as Gson reads it from JSON, with fieldName also accepted under the key
 * "name", and is Parcelable so it can be passed in a Bundle or Intent.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and has a default, so JSON keys that are absent keep those defaults;
 * value is the only var and starts as an empty string rather than null.
 */
@Parcelize
data class FieldInfo(

    @Expose
    @SerializedName(value = "fieldCode")
    val fieldCode: String? = null,

    @Expose
    @SerializedName(value = "fieldName", alternate = arrayOf("name"))
    val fieldName: String? = null,

    @Expose
    @SerializedName(value = "required")
    val required:Boolean?=null,

    @Expose
    @SerializedName(value = "dataType")
    val dataType: String? = null,

    @Expose
    @SerializedName(value = "minLength")
    val minLength: Int? = null,

    @Expose
    @SerializedName(value = "maxLength")
    val maxLength: Int? = null,

    @Expose
    @SerializedName(value = "placeHolder")
    val placeHolder: String? = null,

    @Expose
    @SerializedName(value = "fieldType")
    val fieldType: String? = null,

    @Expose
    @SerializedName(value = "value")
    var value: String? = "",


) : Parcelable
