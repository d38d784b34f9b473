/*
 * Ties the single credit-line state to its string code, kept in type.
 */
package com.zaldaVia.features.payment.model

enum class PharmacyCreditLineType(val type: String) {
    TYPE_CREDIT_LIMIT_APPROVED("credit-limit-approved")
}
