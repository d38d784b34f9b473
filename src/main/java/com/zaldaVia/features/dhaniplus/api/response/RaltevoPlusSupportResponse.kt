/*
 * Wraps support content and returns contacts with image rebuilt from base URL, lowercased device
 * density and icon.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.zaldaVia.utils.DeviceUtils

data class RaltevoPlusSupportResponse(
    @SerializedName("content")
    private val content: RaltevoPlusSupport?
) {
    // Generate complete image URLs for each contact
    fun getContactList(context: Context): List<SupportContact> {
        // Null content or contact list gives an empty list; a null base URL or icon appears as
        // "null" text.
        return content?.let { c ->
            c.contactList?.map { item ->
                item.copy(
                    image = "${c.baseImageUrl}/${DeviceUtils.getDeviceDensity(context).lowercase()}/${item.icon}"
                )
            }
        } ?: emptyList()
    }
}
