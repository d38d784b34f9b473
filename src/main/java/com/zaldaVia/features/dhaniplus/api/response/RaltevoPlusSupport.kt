/*
 * Base image URL plus support contacts; RaltevoPlusSupportResponse joins the two into full icon
 * URLs.
 */
package com.zaldaVia.features.dhaniplus.api.response

import com.google.gson.annotations.SerializedName

data class RaltevoPlusSupport(
    @SerializedName("baseImageUrl")
    val baseImageUrl: String?,
    @SerializedName("contactList")
    val contactList: List<SupportContact>?
)
