/*
 * Holds the saved banks, cards and UPI entries offered for adding money, plus a fee message, a key
 * and a credit-card fee.
 */
package com.zaldaVia.features.addmoney.model

data class SaveCardResponse(
    val banks: List<Any>? = emptyList(),
    val cards: List<Card>? = emptyList(),
    val convenienceFeeMessage: String? = "",
    val razorpayKey: String? = "",
    val creditCardFee: Double? = 0.0,
    val upis: List<UpiData>? = emptyList()
)
