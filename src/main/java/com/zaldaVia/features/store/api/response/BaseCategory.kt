/*
 * Holds one store category parsed by Gson from JSON, with each property bound to the key in its
 * SerializedName; every field is nullable, so keys missing from the response leave null, and
 * parentId is read as a String while id is an Int.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

data class BaseCategory(

    @SerializedName("H1")
    val heading: String?,
    @SerializedName("sequence")
    val sequence: String?,
    @SerializedName("metaTitle")
    val metaTitle: String?,
    @SerializedName("bannerUrl")
    val bannerUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("showOnMenu")
    val showOnMenu: Boolean?,
    @SerializedName("metaDescription")
    val metaDescription: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("parentId")
    val parentId: String?
)
