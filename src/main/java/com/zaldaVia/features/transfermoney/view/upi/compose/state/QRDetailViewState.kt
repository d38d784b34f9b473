/*
 * Holds the payee, amount and note fields shown for a scanned UPI QR code and turns them, with the
 * raw QR text, into a UpiData.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import com.zaldaVia.features.transfermoney.model.UpiData

/**
 * The payee fields and editability flags are nullable but default to non-null values, so they are
 * null only when a caller passes null.
 */
data class QRDetailViewState(
    val payeeAddress: String?              = "",
    val payeeName: String?                 = "",
    val isAmountEditable: Boolean?         = true,
    val isNoteEditable: Boolean?           = true,
    val amountText: String                 = "",
    val messageText: String                   = "",
){
    /**
     * qrString goes through unchanged, and amountText is passed as typed, even when
     * empty.
     */
    fun toUpiData(qrString: String) : UpiData {
        return UpiData(
            payeeAddress      = this.payeeAddress,
            transactionAmount = this.amountText,
            qrString          = qrString,
            isAmountEditable  = this.isAmountEditable,
            isNoteEditable    = this.isNoteEditable,
            payeeName         = this.payeeName
        )
    }
}
