/*
 * Nullable card details that can be turned into a card-mode wallet payment option, where one fixed
 * tokenId value marks an entry that stands for wallet balance rather than a card.
 */
package com.zaldaVia.features.transfermoney.model

import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode

data class TokenizedCard(
    val cardDisplayNumber: String?,
    val title: String?,
    val icon: String?,
    val tokenId: String?,
    val network: String?,
    val lastFourDigit: String?,
    val issuer: String?,
    val cardType: String?,
    val expiryYear: String?,
    val expiryMonth: String?
) {
    /**
     * Network, last four digits, issuer and expiry are not carried into the option.
     */
    fun toWalletPaymentOption() = WalletPaymentOptions(
        paymentType = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD,
        displayTitle = this.title,
        cardNumber = this.cardDisplayNumber,
        displayIcon = this.icon,
        tokenId = this.tokenId,
        cardType = this.cardType
    )

    /**
     * This is an exact, case-sensitive match, so a null tokenId gives false.
     */
    fun isWallet() = tokenId == "wallet_balance"
}
