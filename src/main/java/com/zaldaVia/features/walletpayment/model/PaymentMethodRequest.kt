/*
 * PaymentMethodRequest holds a chosen payment method's amount, type and optional card, UPI or
 * netbanking details, and maps them into two outgoing request shapes. toAddMoneyRequest builds the
 * add-money request and converts each nested info object through that object's own mapper.
 * toPaymentInitiateRequest builds the payment-initiate request and keeps or drops the gateway
 * fields according to a flag. The card and UPI mappers turn null fields into empty strings or
 * false.
 */
package com.zaldaVia.features.walletpayment.model

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import kotlin.math.ceil

data class PaymentMethodRequest(
    val amount: String,
    val cardInfo: CardInfo? = null,
    val netbankingInfo: NetbankingInfo? = null,
    val paymentOptionType: String? = null,
    val pgPaymentMode: String? = null,
    val type: String,
    val upiInfo: UpiInfo? = null
) {
    /**
     * The pgAmount is rounded up to whole units, so "10.25" becomes 11. Text that does not parse
     * as a number gives 0. For card mode the method is the card type; for any other mode it is
     * the mode string itself.
     */
    fun toAddMoneyRequest(pgAmount: String): AddMoneyRequest {
        return AddMoneyRequest(
            amount = ceil(pgAmount.toDoubleOrNull() ?: 0.0).toLong(),
            method = if(pgPaymentMode == PgPaymentMode.Card.mode) cardInfo?.cardType else pgPaymentMode,
            cardInfo = cardInfo?.toAddMoneyCardInfo(),
            upiInfo = upiInfo?.toAddMoneyUpiInfo(),
            netbankingInfo = netbankingInfo?.toAddMoneyNetBankingInfo()
        )
    }

    fun toPaymentInitiateRequest(pgAmount: String,
                                 optionType: String,
                                 otherModesEnabled: Boolean,
                                 pin: String? = null
    ): PaymentInitiateRequest {
        // When otherModesEnabled is false, only amount, type, the given optionType and pin are
        // sent. The card, netbanking and UPI details, pgAmount and pgPaymentMode all become null.
        return if(otherModesEnabled) {
            // The arguments are positional, so their order must match PaymentInitiateRequest's
            // constructor. The caller's optionType is sent here in place of this object's
            // paymentOptionType.
            PaymentInitiateRequest(
                amount,
                cardInfo,
                netbankingInfo,
                optionType,
                pgAmount,
                pgPaymentMode,
                type,
                upiInfo,
                pin
            )
        } else {
            PaymentInitiateRequest(
                amount,
                null,
                null,
                optionType,
                null,
                null,
                type,
                null,
                pin
            )
        }
    }

    /**
     * The cvv, expiry and number fields are var, so they can be changed after construction. The
     * other fields are fixed.
     */
    data class CardInfo(
        val cardNetwork: String?,
        val cardTitle: String?,
        val cardType: String?,
        var cvv: String?,
        var expiryMonth: String?,
        var expiryYear: String?,
        val name: String?,
        var number: String?,
        val savePaymentMode: Boolean?
    ){
        fun toAddMoneyCardInfo(): com.zaldaVia.features.addmoney.model.CardInfo{
            // Every null string becomes "" and a null savePaymentMode becomes false, so a card
            // with no cvv maps with cvv "".
            return com.zaldaVia.features.addmoney.model.CardInfo(
                cardNetwork ?: "",
                cardTitle?: "",
                cardType?: "",
                cvv?: "",
                expiryMonth?: "",
                expiryYear?: "",
                name?: "",
                number?: "",
                savePaymentMode?: false
            )
        }
    }

    data class UpiInfo(
        val vpa: String?,
        val vpaAppId: String?
    ){
        fun toAddMoneyUpiInfo(): com.zaldaVia.features.addmoney.model.UpiInfo{
            return com.zaldaVia.features.addmoney.model.UpiInfo(
                vpa ?: "",
                vpaAppId?: ""
            )
        }
    }

    data class NetbankingInfo(
        val bankCode: String?
    ){
        fun toAddMoneyNetBankingInfo(): com.zaldaVia.features.addmoney.model.NetbankingInfo{
            // Unlike the card and UPI mappers, this passes bankCode through unchanged, null
            // included.
            return com.zaldaVia.features.addmoney.model.NetbankingInfo(
                bankCode
            )
        }
    }


}
