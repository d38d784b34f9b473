/*
 * Declares the HTTP calls for the application flow as a Retrofit interface, where each suspend
 * function wraps its payload in GenericResponse inside a Retrofit Response. Most steps, including
 * PAN, bank, daas check, address, selfie status and upload, reply with the same
 * RaltevoPlusApplicationResponse, so the caller gets the updated application after each step.
 * Because the return type is Response, non-2xx statuses come back as values rather than exceptions
 * and callers must check them, while network failures still throw.
 */
package com.zaldaVia.features.dhaniplus.api

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.dhaniplus.api.request.DaasRequest
import com.zaldaVia.features.dhaniplus.api.request.RaltevoPlusSubmitAddressRequest
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusSupportResponse
import com.zaldaVia.features.dhaniplus.api.response.RequiredDocContent
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.model.GenericResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
 */
interface RaltevoPlusService {
    @POST("v1/dhaniplus/pan-verification")
    suspend fun panVerification(
        @Body panVerificationRequest: PanVerificationRequest,
    ): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    @GET("v1/dhaniplus/application")
    suspend fun getRaltevoPlusApplication(): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    @PUT("v1/dhaniplus/application/validate-bank")
    suspend fun bankVerification(@Body bankVerificationRequest: BankVerificationRequest): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    /**
     * Reads the bank list from a path outside the dhaniplus prefix, typed with BankListResponse
     * from the onefreedom package.
     */
    @GET("v1/supersaver/get-banks")
    suspend fun getBanks(): Response<GenericResponse<BankListResponse>>

    @POST("v1/dhaniplus/daas-check")
    suspend fun daasCheck(@Body daasRequest: DaasRequest): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    @GET("v2/user/app-static/grievance/popup")
    suspend fun getRaltevoPlusSupportPopup(): Response<GenericResponse<RaltevoPlusSupportResponse>>

    @PUT("v1/dhaniplus/application/address")
    suspend fun submitAddress(@Body address: RaltevoPlusSubmitAddressRequest): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    /**
     * POST with no body, and its result is typed as InitKycResponse from the kyc package rather
     * than the application response.
     */
    @POST("v1/dhaniplus/selfie/initiate")
    suspend fun getSelfieInitiateResponse(): Response<GenericResponse<InitKycResponse>>

    /**
     * Retrofit percent-encodes reqId before placing it in the path segment.
     */
    @GET("v1/dhaniplus/selfie/status/{reqId}")
    suspend fun updateSelfieStatusByRequestId(@Path("reqId") reqId: String): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    /**
     * Takes a prebuilt RequestBody, so the caller sets the content type and payload, and Retrofit
     * sends it without conversion.
     */
    @POST("v1/dhaniplus/selfie-upload")
    suspend fun uploadSelfie(@Body body: RequestBody): Response<GenericResponse<RaltevoPlusApplicationResponse>>

    @GET("v3/user/balance")
    suspend fun getWalletBalance(): Response<GenericResponse<BalanceResponse>>

    @GET("v2/user/app-static/dhaniplus/document")
    suspend fun getRequiredDocumentDetails(): Response<GenericResponse<RequiredDocContent>>

}
