/*
 * Parcelable bundle of KYC flow state, held in KycCache; its var fields are changed in place by
 * the cache's helper functions.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class KycArgument(
    var kycApplicationResponse: KycApplicationResponse? = null,
    var companyName: String? = "",
    var isCorporate: Boolean? = false,
    var lastFourDigitsOfAccountNumber: String? = null,
    var validationRefId: String? = null,
    var minKycValidationRefId: String? = null
) : Parcelable
