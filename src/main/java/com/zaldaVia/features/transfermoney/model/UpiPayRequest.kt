/*
 * Mutable UPI payment request; every property has a default, so it can be created empty and filled
 * later.
 */
package com.zaldaVia.features.transfermoney.model

data class UpiPayRequest(
    var payeeAddress: String? = null,
    var paymentType: String? = null,
    var amount: Double = 0.0,
    var note: String? = null,
    var txnMpin: String? = null,
    var qrUrl: String? = null,
    var txnCode: String? = null,
    var txnType: String? = null,
    var useCreditLimit: Boolean? = false,
)
