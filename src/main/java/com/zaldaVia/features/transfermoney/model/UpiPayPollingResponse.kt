/*
 * Carries the result of polling a UPI payment as one Parcelable value: status, amounts, payee
 * details, complaint flags, text status and user balance. Default values let it be built even when
 * fields are absent.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so any new field there
 * is carried along too.
 */
@Parcelize
data class UpiPayPollingResponse(
    val status: String? = "",
    val txnCode: String? = "",
    val amount: Double? = 0.0,
    val walletAmount: Double? = 0.0,
    val dofCreditAmount: Double? = 0.0,
    val epharmacyBannerBasePath: String? = "",
    val epharmacyBannerImageName: String? = "",
    val txnRefCodeNpci: String? = "",
    val payeeVpa: String? = "",
    val payeeName: String? = "",
    val txnTimestamp: String? = "",
    val txnType: String? = "",
    val isComplainRaised: Boolean = false,
    val isRaiseComplainAllowed: Boolean = false,
    val upiTextStatusResponse: UpiTextStatusResponse? = null,
    val userBalance: UserBalanceResponse? = null
) : Parcelable
