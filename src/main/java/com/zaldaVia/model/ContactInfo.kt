/*
 * Holds one contact's optional details as a parcelable value and exposes an initial for
 * StickyListItem.
 */
package com.zaldaVia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    val name: String? = null,
    val type: String? = null,
    val mobileNumber: String? = null,
    val profilePicURL: String? = null,
    val amount: String? = null,
    val emailId: String? = null
) : Parcelable, StickyListItem {
    /**
     * Null when name is null or empty.
     */
    override val initial get() = name?.firstOrNull()
}
