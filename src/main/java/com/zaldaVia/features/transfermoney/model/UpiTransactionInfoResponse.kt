/*
 * Carries one UPI transaction's amounts, payee, reference codes, status and complaint state as a
 * Parcelable value, so it can be passed between Android components.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Most fields are nullable with empty or zero defaults, so a partly filled instance still
 * constructs; txnTimestamp and both complaint flags are non-null.
 */
@Parcelize
data class UpiTransactionInfoResponse(
    val amount: Double? = 0.0,
    val walletAmount: Double? = 0.0,
    val dofCreditAmount: Double? = 0.0,
    val payeeName: String? = "",
    val payeeVpa: String? = "",
    val epharmacyBannerBasePath: String? = "",
    val epharmacyBannerImageName: String? = "",
    val txnCode: String? = "",
    val txnRefCodeNpci: String? = "",
    val txnTimestamp: Long = 0,
    val status: String? = "",
    val txnType: String? = "",
    val isComplainRaised: Boolean = false,
    val isRaiseComplainAllowed: Boolean = false,
    val complainDetails: ComplainDetails? = null,
    val upiTextStatusResponse: UpiTextStatusResponse? = null
) : Parcelable
