/*
 * Fixes three payment outcomes, each paired with a lowercase string in type.
 */
package com.zaldaVia.features.walletpayment.model

enum class PaymentStatusType(val type: String) {
    SUCCESS("success"),
    PENDING("pending"),
    FAILED("failed")

}
