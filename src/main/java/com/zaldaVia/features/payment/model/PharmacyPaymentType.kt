/*
 * Pairs each payment method with the string code kept in type, so callers send or match that code
 * rather than the enum name, which differs from it.
 */
package com.zaldaVia.features.payment.model

enum class PharmacyPaymentType(val type: String) {
    TYPE_ONLINE("pg"),
    TYPE_UPI("upi"),
    TYPE_NET_BANKING("netbanking"),
    TYPE_CREDIT_CARD("credit_card"),
    TYPE_DEBIT_CARD("debit_card"),
    TYPE_CREDIT("credit"),
    TYPE_WALLET("wallet"),
    TYPE_PAY_WALLET("pay_wallet"),
    TYPE_WALLET_UPI("raltevo_upi"),
    TYPE_COD("cod"),

    TYPE_PAY_UPI("pay_upi"),
    TYPE_PAY_CREDIT_DEBIT_CARD("pay_credit_debit_cards"),
    TYPE_PAY_NET_BANKING("pay_online_banking")
}
