/*
 * Mutable postal address with every part nullable, made Parcelable through Parcelize so it can
 * travel in Android bundles and intents.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    var city: String?,
    var flatNo: String?,
    var houseName: String?,
    var locality: String?,
    var pincode: String?,
    var state: String?,
    var streetName: String?
) : Parcelable
