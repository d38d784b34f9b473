/*
 * Holds a payment-methods result as plain immutable data: top-level amounts, a wallet and a group
 * of other modes with their options.
 */
package com.zaldaVia.features.walletpayment.model

/**
 * Scalar fields are all nullable; only the list fields default to empty when omitted.
 */
data class PaymentMethodsResponse(
    val amount: String?,
    val amountDetails: List<AmountDetail> = emptyList(),
    val displayAmount: String?,
    val displayPgAmount: String?,
    val otherModes: OtherModes?,
    val pgAmount: String?,
    val wallet: Wallet?,
    val razorpayKey: String?,
    val useOldAddMoneyFlow: Boolean?) {
    /**
     * One labelled amount line, used at the top level and inside Wallet.
     */
    data class AmountDetail(
        val color: String?,
        val prefix: String?,
        val title: String?,
        val value: String?)

    data class OtherModes(
        val displayName: String?,
        val enabled: Boolean?,
        val paymentOptions: List<PaymentOption> = emptyList())

    /**
     * Balance here is a String, unlike the Long balance in Wallet.
     */
    data class PaymentOption(
        val balance: String?,
        val displayName: String?,
        val enabled: Boolean?,
        val icon: String?,
        val paymentMode: String?,
        val selection: Boolean?,
        val type: String?)

    data class Wallet(
        val amountDetails: List<AmountDetail> = emptyList(),
        val balance: Long?,
        val displayName: String?,
        val enabled: Boolean?,
        val paymentMode: String?,
        val selection: Boolean?,
        val subText: String?,
        val type: String?
    )

}
