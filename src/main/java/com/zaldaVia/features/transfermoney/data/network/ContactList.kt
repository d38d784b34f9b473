/*
 * Wraps a list of ContactInfo so it can be passed as one Parcelable.
 */
package com.zaldaVia.features.transfermoney.data.network

import android.os.Parcelable
import com.zaldaVia.model.ContactInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactList(
    val contactList: List<ContactInfo>
) : Parcelable
