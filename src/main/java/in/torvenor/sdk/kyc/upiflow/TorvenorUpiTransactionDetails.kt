/*
 * Carries the fields read from one transaction response, and every field except the status may be
 * null.
 */
package `in`.torvenor.sdk.kyc.upiflow

import androidx.annotation.Keep

@Keep
data class TorvenorUpiTransactionDetails(
    val transactionId: String?,
    val responseCode: String?,
    val approvalRefNo: String?,
    val transactionStatus: TransactionStatus,
    val transactionRefId: String?,
    val amount: String?
)
