package com.zaldaVia.features.dhaniplus.api.response

import android.os.Parcelable
import com.zaldaVia.features.dpsummary.model.HowItWork
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so every nested type, such as HowItWork and WalletKyc, must
 * itself be Parcelable. faqLink, howItWorks, termsAndConditions and isFreeTrialRaltevoPlusUser are
 * the only non-nullable properties.
 */
@Parcelize
data class RaltevoPlusApplicationResponse(
    val application: Application?,
    val creditlineApplication: CreditlineApplication?,
    val currentGeoPincode: String?,
    val geoPincodeServiceable: Boolean?,
    val dofMembershipFeesPaid: Boolean?,
    val isRaltevoPlusMembershipPaid: Boolean?,
    val geoLocationRequired: Boolean?,
    val raltevoPlusProductAllowed: Boolean?,
    val panEditable: Boolean?,
    val walletKyc: WalletKyc?,
    val kycProcessingFees: Int?,
    val note: String?,
    val faqLink: String,
    val howItWorks: List<HowItWork>,
    val termsAndConditions: String,
    val isFreeTrialRaltevoPlusUser: Boolean,
    val occupations: List<String>?,
    val toolTips: Tooltip?,
    val showCancelPlan: Boolean? = false,
    val preCancelMessage: String? = "",
    val clearDueMessage: String? = "",
    val postCancelMessage: String? = "",
    val showDownloadNOC: Boolean? = false,
    val showDownloadLDS: Boolean? = false
) : Parcelable {

}
