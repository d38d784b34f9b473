/*
 * Holds the figures and hint text for a repayment tile: amount due, upcoming, closure and advance
 * repayment, late fees, and the membership fee. Gson fills it from JSON keys that match the
 * property names. With Gson set to honour @Expose, every field here is read and written.
 * @Parcelize generates the Parcelable code, so one instance can be passed in a Bundle or Intent,
 * with its nested membership data.
 */
package com.zaldaVia.features.dpsummary.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. Absent keys then keep
 * these defaults, for example subscriptionAmount 0.0 and forceDowngrade false. As a plain class,
 * it compares by identity.
 */
@Parcelize
class CurativeTileResponse(

    @SerializedName("amount")
    @Expose
    val amount: Double? = null,

    @SerializedName("subscriptionAmount")
    @Expose
    val subscriptionAmount: Double = 0.0,

    @SerializedName("byPassWalletForDofPayment")
    @Expose
    val byPassWalletForDofPayment: Boolean? = false,

    @SerializedName("upcomingPaymentAmount")
    @Expose
    val upcomingPaymentAmount: Double? = null,

    @SerializedName("dueAmount")
    @Expose
    val dueAmount: Double? = null,

    @SerializedName("isOverDue")
    @Expose
    val isOverDue: Boolean? = null,

    @SerializedName("forceDowngrade")
    @Expose
    val forceDowngrade: Boolean = false,

    @SerializedName("emiAmountOnly")
    @Expose
    val emiAmountOnly: Double? = null,

    @SerializedName("latePaymentFeesOnly")
    @Expose
    val latePaymentFeesOnly: Double? = null,

    @SerializedName("closureAmount")
    @Expose
    val closureAmount: Double? = null,

    @SerializedName("dofMembership")
    @Expose
    val dofMembership: DofMembership? = null,

    @SerializedName("amountWithDofMembershipFee")
    @Expose
    val amountWithDofMembershipFee: Double? = 0.0,

    @SerializedName("advanceRepaymentAmount")
    @Expose
    val advanceRepaymentAmount: Double? = 0.0,

    @SerializedName("creditDailyLimitHint")
    @Expose
    val creditDailyLimitHint: String? = "",

    @SerializedName("dueNowHint")
    @Expose
    val dueNowHint: String? = "",

    @SerializedName("advanceRepaymentHint")
    @Expose
    val advanceRepaymentHint: String? = "",

    @SerializedName("zoneMessage")
    @Expose
    val zoneMessage: String? = null
) : Parcelable {

    // These properties have no @SerializedName, so JSON keys must match the names exactly. @Keep
    // stops the shrinker from renaming them.
    @Keep
    @Parcelize
    data class DofMembership(
        val isDofMembershipFeeRequired: Boolean?,
        val detailText: String?,
        val feeAmount: Double?,
        val feeHint: String?,
        val payText: String?,
        val membershipExpiryDate: String?
    ) : Parcelable

}
