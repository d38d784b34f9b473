/*
 * Parcelable member entry pairing a contact with an amount, status, type, reminder date and
 * transaction number; amount defaults to 0.0, the rest to null.
 */
package com.zaldaVia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMember (
    val status: String? = null,
    val reminderDate: String? = null,
    val amount:Double = 0.0,
    val type: String? = null,
    val contact: ContactInfo? = null,
    val txnNum: String? = null
):Parcelable
