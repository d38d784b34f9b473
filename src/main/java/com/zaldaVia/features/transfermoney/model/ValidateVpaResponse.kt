/*
 * Holds a VPA lookup result: name, status, type, optional debit info and image path parts.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable

import com.zaldaVia.model.DebitInfoResponse

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties, so a reassigned name is
 * parcelled too.
 */
@Parcelize
data class ValidateVpaResponse(
    var name: String? = "",
    val status: String? = "",
    val type: String? = "",
    val debitInfoResponse: DebitInfoResponse? = null,
    val dofImageBasePath: String? = "",
    val dofImageName: String? = "",
) : Parcelable
