/*
 * Holds one recent transfer record, with nullable fields defaulting to zero or empty strings, and
 * maps it into an UpiPayPollingResponse.
 */
package com.zaldaVia.features.transfermoney.model

data class RecentTxn(

    val amount: Double? = 0.0,

    val walletAmount: Double? = 0.0,

    val dofCreditAmount: Double? = 0.0,

    val name: String? = "",

    val status: String? = "",

    val txnCode: String? = "",

    val txnRefCodeNpci: String? = "",

    var payeeAddress: String? = "",

    val paymentType: String? = "",

    val payeeType: String? = "",

    val canTransact: Boolean = false,

    val transactionErrorMsg: String? = "",

    val txnTimestamp: Long = 0,

    val txnType: String? = "",

    val isComplainRaised: Boolean = false,

    val complainDetails: ComplainDetails? = null,

    val upiTextStatusResponse: UpiTextStatusResponse? = null,

    val payerAddress: String? =null,

    val payerName: String? = null
) {

    /**
     * Carries status, amounts, reference codes and the complaint flag across. payeeAddress becomes
     * payeeVpa, name becomes payeeName, and the timestamp becomes its decimal string, so 0 gives
     * "0". dofCreditAmount, the payment and payee types, canTransact and the payer fields are
     * dropped.
     */
    fun toUpiPayPollingResponse(): UpiPayPollingResponse {
        // The text-status object always carries payeeAddress. An existing one is copied with
        // upidText replaced, and otherwise a new one is built with payeeAddress as its fourth
        // argument and the rest null.
        return UpiPayPollingResponse(
            status = status,
            txnCode = txnCode,
            amount = amount,
            walletAmount = walletAmount,
            txnRefCodeNpci = txnRefCodeNpci,
            payeeVpa = payeeAddress,
            payeeName = name,
            txnTimestamp = txnTimestamp.toString(),
            txnType = txnType,
            isComplainRaised = isComplainRaised,
            upiTextStatusResponse = upiTextStatusResponse?.copy(upidText = payeeAddress)
                ?: UpiTextStatusResponse(null, null, null, payeeAddress)
        )
    }
}
