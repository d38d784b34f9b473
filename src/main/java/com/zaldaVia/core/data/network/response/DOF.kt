package com.zaldaVia.core.data.network.response

import java.util.ArrayList

/**
 * Only isRaltevoPlusMembershipAllowed has a default (false); every other field, nullable ones
 * included, must be passed. Generated equality and hashCode cover all fields, including the
 * mutable excludeBillPaymentTypes list's current contents.
 */
data class DOF(
    val assignedLimit: Double,
    val creditLimitLeft: Double,
    val dailyLimitAssigned: Double,
    val dailyLimitLeft: Double,
    val dailyLimitLeftForFeature: Double?,
    val dailyStoreLimitLeft: Double?,
    val dofEnabled: Boolean,
    val storeTxnZoneDEnabled: Boolean?,
    val storeBannerBaseUrl: String?,
    val storeBannerFileName: String?,
    val storeStatus: String?,
    val status: String,
    val subscriptionStatus: String?,
    val actionUrl: String,
    val actionType: String,
    val applicationStage: String?,
    val actionPageTitle:String,
    val dailyLimitHint:String,
    val assignedLimitHint:String,
    val upgrade: Upgrade?,
    val txnCashback: Int?,
    val storeCashback: Int?,
    val billPaymentStatus: String?,
    val dailyBillLimitLeft: Double?,
    val billTxnZoneDEnabled: Boolean?,
    val excludeBillPaymentTypes: ArrayList<String>?,
    val forceDowngrade: Boolean?,
    val isDofMembershipFeeRequired: Boolean?,
    val totalLimitUsed: Double?,
    val dailyLimitUsed: Double?,
    val isRaltevoPlusMembershipAllowed:Boolean?=false
)
