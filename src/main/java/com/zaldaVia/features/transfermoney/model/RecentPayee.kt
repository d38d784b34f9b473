/*
 * Describes a recently used payee and turns it into UpiData for starting a payment.
 */
package com.zaldaVia.features.transfermoney.model

data class RecentPayee(
    val canTransact: Boolean? = false,
    val name: String? = "",
    val payeeAddress: String? = "",
    val payeeType: String? = "",
    val paymentType: String? = "",
    val txnType: String? = "",
    val transactionErrorMsg: String? = "",
    val txnCode: String? = ""
) {
    /**
     * Copies address, codes and type, maps name to payeeName and tags launchFrom as recent_payee;
     * canTransact and the error message are not passed on.
     */
    fun toUpiData(): UpiData = UpiData(
        payeeAddress = payeeAddress,
        txnCode = txnCode,
        txnType = txnType,
        payeeName = name,
        launchFrom = "recent_payee"
    )
}
