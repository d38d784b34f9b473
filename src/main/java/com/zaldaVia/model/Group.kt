/*
 * Parcelable group with selection flag, id, name and members, which default to an empty list.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Group(
    val isSelectedBoolean: Boolean=false,
    val id: Int = 0,
    val groupName: String? = null,
    val groupMember: List<GroupMember>? = ArrayList()
): Parcelable
