/*
 * Defines the set of outcomes the card feature can report, such as OTP, activation, PIN, limit,
 * balance, profile, order and card lookups, each as a subtype carrying that result's message or
 * response model.
 */
package com.zaldaVia.features.card

import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.OrderUdioCardResponse
import com.zaldaVia.model.UserProfileResponse

/**
 * Because the class is sealed, a `when` over CardEvent can be exhaustive without an else branch,
 * so adding a subtype makes such expressions fail to compile until they handle it.
 */
sealed class CardEvent {
    /**
     * Unlike the other message events, this message is nullable.
     */
    data class WhatsAppConsentSuccess(val message: String?): CardEvent()
    /**
     * Objects carry no payload and are single instances, so matching uses `is` or equality against
     * the object.
     */
    object OnCardBlockedSuccessfully: CardEvent()
    data class OnSendOtpSuccessfully(val message: String): CardEvent()
    data class OnDigitalCardActivatedSuccessfully(val message: String): CardEvent()
    data class OnPhysicalCardActivatedSuccessfully(val message: String): CardEvent()
    data class OnTransactionPinSetSuccessfully(val message: String): CardEvent()
    data class OnTransactionPaymentLimitSetSuccessfully(val message: String): CardEvent()
    data class TopBenefitsData(val dofTopBenefitsResponse: DOFTopBenefitsResponse?) : CardEvent()
    data class OnUserProfileResponseReceived(val userProfileResponse: UserProfileResponse) : CardEvent()
    data class ProfileInfoSuccess(val userProfileResponse: UserProfileResponse) : CardEvent()
    data class PinCodeDetailsSuccess(val pinCodeDetails: PinCodeResponse) : CardEvent()
    data class OnCorporateWalletBalanceReceived(val response: RaltevoPointsResponse?) : CardEvent()
    /**
     * Wallet and transit balances share one payload type and are told apart only by the subtype.
     */
    data class OnWalletBalanceReceived(val walletResponse: GetBalanceResponse.BalanceResponse) : CardEvent()
    data class OnTransitBalanceReceived(val transitResponse: GetBalanceResponse.BalanceResponse) : CardEvent()
    data class OrderCardSuccessResponse(val orderUdioCardResponse: OrderUdioCardResponse) : CardEvent()
    object OrderCardInsufficientAmount: CardEvent()
    data class DebitInfoSuccess(val debitInfoResponse: DebitCardInfoResponse) : CardEvent()
    /**
     * The flag records whether the updated card is a corporate card.
     */
    data class UpdateCardSuccess(val message: String,val isCorporateCard: Boolean) : CardEvent()
    data class GetUdioCardSuccess(val getCardResponse: GetCardResponse) : CardEvent()
    data class PinCodeDetailsFailure(val errorMessage: String) : CardEvent()
}
