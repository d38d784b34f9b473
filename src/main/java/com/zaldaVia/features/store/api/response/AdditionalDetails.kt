/*
 * Holds a parcelable, Gson-mapped set of label, icon and link fields, each nullable and defaulting
 * to empty, and can join the base and redirect URLs on request.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalDetails(
        @SerializedName("label") val label: String? = "",
        @SerializedName("icon") val icon: String? = "",
        @SerializedName("redirectUrl") val redirectUrl: String? = "",
        @SerializedName("baseUrl") val baseUrl: String? = "",
        @SerializedName("actionType") val actionType: String? = "",
        @SerializedName("actionUrl") val actionUrl: String? = ""
):Parcelable{
        fun getUrlToRedirect():String?{
                // Gives null when baseUrl is null; otherwise appends redirectUrl to it, so "a/"
                // and "b" give "a/b".
                return baseUrl?.plus(redirectUrl)
        }
}
