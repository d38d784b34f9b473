/*
 * Holds an add-money payment request: an amount, a method string, optional card, UPI or netbanking
 * details, and a transfer-money UPI pay request.
 */
package com.zaldaVia.features.addmoney.model

import com.zaldaVia.features.transfermoney.model.UpiPayRequest

/**
 * Every field has a default, so it can be built without arguments; only platform is non-nullable,
 * and only paymentRequest is read-only.
 */
data class AddMoneyRequest(
    var amount: Long? = 0,
    var isClientPollingEnabled: Boolean?=true,
    var method: String? = "",
    var cardInfo: CardInfo? = null,
    var returnUrl: String? = "",
    var savePaymentMode: Boolean? = false,
    var tokenId: String? = "",
    var upiInfo: UpiInfo? = null,
    var netbankingInfo: NetbankingInfo? = null,
    var platform: String="mobile",
    var source: String? = null,
    var isWalletMode: Boolean? = null,
    var txnRefCode: String? = null,
    var workflow: String? = null,
    val paymentRequest: UpiPayRequest? = null
)
