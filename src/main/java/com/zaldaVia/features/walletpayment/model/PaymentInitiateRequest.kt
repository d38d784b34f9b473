/*
 * Holds the strings and optional card, netbanking or UPI details sent to start a wallet payment;
 * every field may be null.
 */
package com.zaldaVia.features.walletpayment.model

import com.zaldaVia.model.MPinRequest

/**
 * txnMpin overrides the property required by MPinRequest, so this request can be passed wherever
 * that interface is expected.
 */
data class PaymentInitiateRequest(
    val amount: String?,
    val cardInfo: PaymentMethodRequest.CardInfo?,
    val netbankingInfo: PaymentMethodRequest.NetbankingInfo?,
    val paymentOptionType: String?,
    val pgAmount: String?,
    val pgPaymentMode: String?,
    val type: String?,
    val upiInfo: PaymentMethodRequest.UpiInfo?,
    override val txnMpin: String?
) : MPinRequest
