/*
 * Describes one support contact entry; each SerializedName maps a JSON key, while image has no
 * annotation and starts null.
 */
package com.zaldaVia.features.dhaniplus.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class SupportContact(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("actionText")
    val actionText: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    // The full image address that RaltevoPlusSupportResponse.getContactList builds from icon.
    val image: String? = null
)
