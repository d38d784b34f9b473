/*
 * Request to send an amount to a saved beneficiary, authorised by txnMpin.
 */
package com.zaldaVia.model

data class TransferToBankRequest(
    var beneficiaryId: Long = 0L,
    var amountToTransfer: Double = 0.0,
    var txnMpin: String? = null
)
