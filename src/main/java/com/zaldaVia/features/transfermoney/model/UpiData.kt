/*
 * Holds one UPI payment request as a parcelable bundle: payee, amount, scanned QR text,
 * editability flags, amount limits with their error messages, and launch context.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor, so a property added outside it
 * would not be parcelled.
 */
@Parcelize
data class UpiData constructor(
    var payeeAddress: String? = "",
    var transactionAmount: String? = "",
    var qrString: String? = "",
    var isScannedQr: Boolean? = false,
    var isAmountEditable: Boolean? = true,
    var isNoteEditable: Boolean? = true,
    var minAmount: Double? = 0.0,
    var maxAmount: Double? = 0.0,
    var minAmountErrorMsg: String? = "",
    var maxAmountErrorMsg: String? = "",
    var remark: String? = "",
    var txnCode: String? = "",
    var txnType: String? = "",
    var paymentSource: String? = "send_money",
    val payeeName: String? = "",
    val message: String? = "",
    val launchType: String? = "",
    val pageTitle: String? = "",
    val launchFrom: String? = ""
) : Parcelable
