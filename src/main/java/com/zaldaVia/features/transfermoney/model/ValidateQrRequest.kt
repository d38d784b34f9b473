/*
 * Pairs a credit flag fixed at construction with a QR string set later.
 */
package com.zaldaVia.features.transfermoney.model

class ValidateQrRequest(val isCreditOnUpiTransaction: Boolean = false) {
    var qrString: String? = null
}
