/*
 * Wraps one nullable PAN string in a Parcelable for Android bundles.
 */
package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletKyc(
    val panNumber: String?
) : Parcelable
