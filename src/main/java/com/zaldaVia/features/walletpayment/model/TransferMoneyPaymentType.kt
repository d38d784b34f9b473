/*
 * Pairs the two money transfer targets, bank and wallet, with lowercase codes.
 */
package com.zaldaVia.features.walletpayment.model

enum class TransferMoneyPaymentType(val type:String) {
    MONEY_TRANSFER_TO_BANK("money_transfer_to_bank"),
    MONEY_TRANSFER_TO_WALLET("money_transfer_to_wallet")

}
