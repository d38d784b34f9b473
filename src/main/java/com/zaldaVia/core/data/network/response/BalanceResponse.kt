/*
 * Holds balance figures (wallet, total, total after zoning), a DOF value, display flags, and three
 * nullable fields for text, KYC level and risk.
 */
package com.zaldaVia.core.data.network.response

data class BalanceResponse(
    val walletBalance: Double,
    val totalAmount: Double,
    val totalAmountAfterZoning: Double,
    val dof: DOF,
    val creditAmountBannerOnBillPayEnabled: Boolean,
    val isFreeTrialRaltevoPlusUser: Boolean,
    val clearDuesText: String?,
    val kycLevel: String?,
    val isHighRiskUser: Boolean?
)
