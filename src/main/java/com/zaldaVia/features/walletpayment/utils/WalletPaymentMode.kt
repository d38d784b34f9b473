/*
 * Enum of four wallet payment modes; three reuse PgPaymentMode's strings.
 */
package com.zaldaVia.features.walletpayment.utils

enum class WalletPaymentMode(val mode: String) {
    MODE_UPI("upi"),
    MODE_NET_BANKING("netbanking"),
    MODE_WALLET("wallet"),
    MODE_CREDIT_DEBIT_CARD("debit_credit_card"),
}
