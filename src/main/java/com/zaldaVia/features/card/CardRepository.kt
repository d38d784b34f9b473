/*
 * Gives callers one suspend method per card, wallet, profile and consent endpoint of the injected
 * CardService. Each method forwards its argument, or a request it builds, to a single service call
 * inside safeApiCall. It returns the ResultType that safeApiCall produces around the endpoint's
 * GenericResponse payload. The class keeps no state besides the service, so this code imposes no
 * order on its calls.
 */
package com.zaldaVia.features.card

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.api.CardService
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentRequest
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentResponse
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.rewards.data.network.response.RaltevoPointsResponse
import com.zaldaVia.model.ActivateCardRequest
import com.zaldaVia.model.BlockCardRequest
import com.zaldaVia.model.BlockCardResponse
import com.zaldaVia.model.CardCvvRequest
import com.zaldaVia.model.CardCvvResponse
import com.zaldaVia.model.CardProtectionRequest
import com.zaldaVia.model.CardStatusRequest
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.GenerateCardPinRequest
import com.zaldaVia.model.GenerateCardPinResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.OrderCardRequest
import com.zaldaVia.model.OrderUdioCardResponse
import com.zaldaVia.model.PaymentLimitResponse
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.SetTransactionLimitRequest
import com.zaldaVia.model.UserProfileResponse

/**
 * The service is passed in by the caller and is the only dependency; every method below reaches
 * the backend through it.
 */
class CardRepository(private val cardService: CardService) {
    suspend fun getDebitInfo(request: DebitInfoRequest): ResultType<GenericResponse<DebitCardInfoResponse>> =
        safeApiCall { cardService.getDebitInfo(request) }

    /**
     * Delegates to the service's activeDigitalCard; the payload is declared as Any, so callers get
     * no typed body to read.
     */
    suspend fun activateDigitalCard(cardProtectionRequest: CardProtectionRequest): ResultType<GenericResponse<Any>> =
        safeApiCall { cardService.activeDigitalCard(cardProtectionRequest) }

    suspend fun updateWhatsAppConsent(request: FCCWhatsAppConsentRequest): ResultType<GenericResponse<FCCWhatsAppConsentResponse>> =
        safeApiCall {
            cardService.setWhatsappConsent(request)
        }

    /**
     * The request is passed unchanged to orderUdioCard, and the result is typed as
     * OrderUdioCardResponse.
     */
    suspend fun orderCard(orderCardRequest: OrderCardRequest): ResultType<GenericResponse<OrderUdioCardResponse>> =
        safeApiCall {
            cardService.orderUdioCard(orderCardRequest)
        }

    /**
     * Takes no argument; the block body with an explicit return behaves the same as the expression
     * bodies used elsewhere.
     */
    suspend fun fetchPaymentLimits(): ResultType<GenericResponse<PaymentLimitResponse>> {
        return safeApiCall {
            cardService.fetchPaymentLimits()
        }
    }

    suspend fun setTransactionPin(generateCardPinRequest: GenerateCardPinRequest): ResultType<GenericResponse<GenerateCardPinResponse>> =
        safeApiCall { cardService.setTransactionPin(generateCardPinRequest) }

    /**
     * Works alongside fetchPaymentLimits: that method reads limits, while this one sends new ones
     * to setPaymentsLimits and gets back an Any payload.
     */
    suspend fun setTransactionPaymentLimit(
        setTransactionLimitRequest: SetTransactionLimitRequest,
    ): ResultType<GenericResponse<Any>> = safeApiCall {
        cardService.setPaymentsLimits(setTransactionLimitRequest)
    }

    /**
     * Callers supply only the card UUID and the repository builds the CardCvvRequest itself, so
     * changes to that request's fields are made here rather than in every caller.
     */
    suspend fun getCardCvv(cardUuid: String): ResultType<GenericResponse<CardCvvResponse>> =
        safeApiCall { cardService.getCardCvv(CardCvvRequest(cardUuid)) }

    suspend fun getWalletBalance(): ResultType<GenericResponse<BalanceResponse>> =
        safeApiCall { cardService.getWalletBalance() }

    /**
     * The named argument binds the value to the service's cardStatusRequest parameter, so
     * reordering that method's parameters cannot misroute it.
     */
    suspend fun updateCardStatus(cardStatusRequest: CardStatusRequest): ResultType<GenericResponse<Any>> =
        safeApiCall { cardService.updateUdioCardStatus(cardStatusRequest = cardStatusRequest) }

    suspend fun sendOTP(sendOTPRequest: SendOTPRequest): ResultType<GenericResponse<Any>> =
        safeApiCall { cardService.sendOTP(sendOTPRequest) }

    suspend fun activatePhysicalCard(
        activateCardRequest: ActivateCardRequest
    ): ResultType<GenericResponse<Any>> =
        safeApiCall { cardService.activePhysicalCard(activateCardRequest) }

    suspend fun getProfileInfo(): ResultType<GenericResponse<UserProfileResponse>> =
        safeApiCall { cardService.getProfileInfo() }

    /**
     * This is separate from getWalletBalance: it calls the service's getBalance and yields a
     * GetBalanceResponse from the ncmc model rather than a BalanceResponse.
     */
    suspend fun getBalance(): ResultType<GenericResponse<GetBalanceResponse>> {
        return safeApiCall{
            cardService.getBalance()
        }
    }

    /**
     * The response body is a list of RaltevoPointsResponse.
     */
    suspend fun getCorporateWalletBalance(): ResultType<GenericResponse<List<RaltevoPointsResponse>>> =
        safeApiCall { cardService.getCorporateWalletBalance() }

    /**
     * The pin code is forwarded as is, with no trimming or length check here, so an empty string
     * reaches the service unchanged.
     */
    suspend fun getPinCodeDetails(pinCode: String): ResultType<GenericResponse<PinCodeResponse>> {
        return safeApiCall {
            cardService.getPinCodeDetails(pinCode = pinCode)
        }
    }

    suspend fun getUdioCards(): ResultType<GenericResponse<GetCardResponse>> = safeApiCall {
        cardService.getUdioCards()
    }

    /**
     * The type value is passed straight to getTopBenefits; this method does not check it.
     */
    suspend fun getTopBenefits(type: String): ResultType<GenericResponse<DOFTopBenefitsResponse>> =
        safeApiCall {
            cardService.getTopBenefits(type)
        }

    /**
     * Unlike the other card write calls, blocking is typed to return a list of BlockCardResponse,
     * so callers must handle an empty list or one with several entries.
     */
    suspend fun blockCard(blockCardRequest: BlockCardRequest): ResultType<GenericResponse<List<BlockCardResponse>>> {
        return safeApiCall {
            cardService.blockUdioCard(blockCardRequest)
        }
    }

}
