/*
 * Combines a nullable amount and fee type with a required nested UPI credit block whose own fields
 * are all nullable.
 */
package com.zaldaVia.features.transfermoney.model

data class ConvenienceFeeRequest(
    val amount : String?,
    val feeType : String?,
    val creditOnUpiFeeReq : CreditOnUpiFeeRequest
    ){
        data class CreditOnUpiFeeRequest(
            val qrUrl :String?,
            val repaymentTxnCode : String?,
            val network  : String?,
            val savedCardId : String?

        )
}
