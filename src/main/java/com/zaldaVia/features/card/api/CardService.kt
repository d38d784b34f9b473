/*
 * Declares the Retrofit HTTP endpoints used for cards, balances, profile, payment limits, static
 * app content, WhatsApp consent and transit wallets. Retrofit generates the implementation at
 * runtime, and each relative path resolves against the base URL of the Retrofit instance that
 * creates it. Every method is a suspend function returning Response, so a non-2xx status does not
 * throw: callers must check isSuccessful before reading body, while network or conversion failures
 * surface as exceptions. Payloads arrive wrapped in GenericResponse, whose type argument decides
 * how the converter decodes the body.
 */
package com.zaldaVia.features.card.api

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.model.PinCodeResponse
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentRequest
import com.zaldaVia.features.kyc.model.FCCWhatsAppConsentResponse
import com.zaldaVia.features.ncmc.model.AccountDetails
import com.zaldaVia.features.ncmc.model.CreateTransitWalletRequest
import com.zaldaVia.features.ncmc.model.DialogContent
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.ncmc.model.TopUpHistory
import com.zaldaVia.features.ncmc.model.VerifyTransitWalletRequest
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CardService {

  @GET("raltevo/v2/user/get-balance/cash")
  suspend fun getBalance(): Response<GenericResponse<GetBalanceResponse>>

  @GET("v3/user/balance")
  suspend fun getWalletBalance(): Response<GenericResponse<BalanceResponse>>

  /**
   * Unlike the two balance calls above, this one decodes a JSON array into a list rather than a
   * single object.
   */
  @GET("raltevo/v1/user/get-balance/corporate")
  suspend fun getCorporateWalletBalance(): Response<GenericResponse<List<RaltevoPointsResponse>>>

  @GET("v6/udio-cards")
  suspend fun getUdioCards(): Response<GenericResponse<GetCardResponse>>

  /**
   * Retrofit URL-encodes the pin code before placing it into the path segment.
   */
  @GET("v1/udio-card/servicable-pincode/{pinCode}")
  suspend fun getPinCodeDetails(
    @Path("pinCode") pinCode: String
  ): Response<GenericResponse<PinCodeResponse>>

  @Suppress("kotlin:S6518")
  @POST("v1/udio-card/order")
  suspend fun orderUdioCard(
    @Body orderCardRequest: OrderCardRequest?
  ): Response<GenericResponse<OrderUdioCardResponse>>

  /**
   * Decoded as Any, so callers get no typed payload and can rely only on the status and the
   * GenericResponse wrapper.
   */
  @POST("v1/udio-card/update")
  suspend fun updateUdioCardStatus(
    @Body cardStatusRequest: CardStatusRequest
  ): Response<GenericResponse<Any>>

  @POST("v2/debit-info")
  suspend fun getDebitInfo(
    @Body request: DebitInfoRequest
  ): Response<GenericResponse<DebitCardInfoResponse>>

  /**
   * The request travels as a POST JSON body rather than as path or query parameters.
   */
  @POST("v1/udio-card/show-cvv")
  suspend fun getCardCvv(
    @Body request: CardCvvRequest
  ): Response<GenericResponse<CardCvvResponse>>

  /**
   * The block response is decoded as a list of BlockCardResponse, not as a single object.
   */
  @POST("v2/udio-card/block")
  suspend fun blockUdioCard(@Body blockCardRequest: BlockCardRequest): Response<GenericResponse<List<BlockCardResponse>>>

  @POST("v2/udio-card/activate")
  suspend fun activePhysicalCard(@Body activateCardRequest: ActivateCardRequest): Response<GenericResponse<Any>>

  @POST("v1/send-otp")
  suspend fun sendOTP(@Body sendOTPRequest: SendOTPRequest): Response<GenericResponse<Any>>

  /**
   * Reads the same preferences resource that setPaymentsLimits below writes.
   */
  @GET("v2/user/get-preferences")
  suspend fun fetchPaymentLimits(): Response<GenericResponse<PaymentLimitResponse>>

  @Suppress("kotlin:S6518")
  @POST("v1/ppi-card/set-pin")
  suspend fun setTransactionPin(@Body generateCardPinRequest: GenerateCardPinRequest?): Response<GenericResponse<GenerateCardPinResponse>>

  @Suppress("kotlin:S6518")
  @POST("v2/user/set-preferences")
  suspend fun setPaymentsLimits(@Body setPaymentLimitsRequest: SetTransactionLimitRequest?): Response<GenericResponse<Any>>

  @GET("v3/user/profile")
  suspend fun getProfileInfo(): Response<GenericResponse<UserProfileResponse>>

  /**
   * The dialog type selects the content through a URL-encoded path segment.
   */
  @GET("v2/user/app-static/dialogue/{dialog_type}")
  suspend fun getStaticDialogData(
    @Path("dialog_type") dialogType: String
  ): Response<GenericResponse<DialogContent>>

  @GET("v2/user/app-static/top-benefits/{type}")
  suspend fun getTopBenefits(
    @Path("type") type: String
  ): Response<GenericResponse<DOFTopBenefitsResponse>>

  /**
   * Despite the method name, this posts a CardProtectionRequest to the set-protection endpoint.
   */
  @Suppress("kotlin:S6518")
  @POST("v2/user/set-protection")
  suspend fun activeDigitalCard(@Body cardProtectionRequest: CardProtectionRequest): Response<GenericResponse<Any>>

  @POST("v1/proxy/analytics/whatsapp-conesent/set")
  suspend fun setWhatsappConsent(@Body request: FCCWhatsAppConsentRequest):
    Response<GenericResponse<FCCWhatsAppConsentResponse>>

  /**
   * Create and verify use separate endpoints, and both decode their payloads as untyped Any.
   */
  @POST("v1/ncmc/create-transit-wallet")
  suspend fun createTransitWallet(@Body request: CreateTransitWalletRequest):
    Response<GenericResponse<Any>>

  @POST("v1/ncmc/verify-transit-wallet-creation")
  suspend fun verifyTransitWalletCreation(@Body request: VerifyTransitWalletRequest):
    Response<GenericResponse<Any>>

  /**
   * These two NCMC reads take no parameters and return typed TopUpHistory and AccountDetails
   * payloads.
   */
  @GET("v1/ncmc/get-topup-transactions")
  suspend fun getNcmcTopUpHistory(): Response<GenericResponse<TopUpHistory>>

  @GET("v1/ncmc/get-account-details")
  suspend fun getNcmcAccountDetails() : Response<GenericResponse<AccountDetails>>
}
