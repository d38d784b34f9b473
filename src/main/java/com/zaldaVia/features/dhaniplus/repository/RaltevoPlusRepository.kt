/*
 * Gives callers one suspend function per step of an application flow, each delegating to the
 * service call of the same name. Seven of the ten calls yield a RaltevoPlusApplicationResponse, so
 * a caller can read the application back after the PAN, selfie, address, bank or DAAS steps. The
 * other three return KYC init data, required document content or a bank list. Call order is not
 * enforced here, and no data passes between methods.
 */
package com.zaldaVia.features.dhaniplus.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.RaltevoPlusService
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.dhaniplus.api.request.DaasRequest
import com.zaldaVia.features.dhaniplus.api.request.RaltevoPlusSubmitAddressRequest
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.api.response.RequiredDocContent
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.model.GenericResponse
import okhttp3.RequestBody

/**
 * Thin wrapper over RaltevoPlusService. Every method forwards its argument unchanged and wraps the
 * call in safeApiCall, so callers receive a ResultType rather than the raw service result. The
 * class keeps no state or cache, so each call reaches the service again.
 */
class RaltevoPlusRepository(private val raltevoPlusService: RaltevoPlusService) {

    suspend fun panVerification(panVerificationRequest: PanVerificationRequest): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> = safeApiCall { raltevoPlusService.panVerification(panVerificationRequest) }

    /**
     * Returns the KYC model's InitKycResponse rather than an application response; the result is
     * not kept, so the caller must hold on to anything later selfie calls need.
     */
    suspend fun getSelfieInitiateResponse(): ResultType<GenericResponse<InitKycResponse>> = safeApiCall { raltevoPlusService.getSelfieInitiateResponse() }

    /**
     * The requestId is passed as given, with no blank or format check, so an empty string still
     * reaches the service.
     */
    suspend fun updateSelfieStatusByRequestId(requestId: String): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> =
        safeApiCall { raltevoPlusService.updateSelfieStatusByRequestId(requestId) }

    suspend fun getRaltevoPlusApplication(): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> = safeApiCall { raltevoPlusService.getRaltevoPlusApplication() }

    /**
     * The RequestBody goes straight through, so its content type and encoding are fixed by whoever
     * builds it.
     */
    suspend fun uploadSelfie(body: RequestBody): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> = safeApiCall { raltevoPlusService.uploadSelfie(body) }

    suspend fun getRequiredDocumentDetails(): ResultType<GenericResponse<RequiredDocContent>> {
        return safeApiCall {
            raltevoPlusService.getRequiredDocumentDetails()
        }
    }

    suspend fun submitAddress(address: RaltevoPlusSubmitAddressRequest): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> {
        return safeApiCall {
            raltevoPlusService.submitAddress(address)
        }
    }

    /**
     * The bank list type comes from the onefreedom feature's network package, so changes to that
     * model also affect this flow.
     */
    suspend fun getBanks(): ResultType<GenericResponse<BankListResponse>> {
        return safeApiCall {
            raltevoPlusService.getBanks()
        }
    }

    suspend fun bankVerification(bankVerificationRequest: BankVerificationRequest): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> {
        return safeApiCall {
            raltevoPlusService.bankVerification(bankVerificationRequest)
        }
    }

    suspend fun daasCheck(daasRequest: DaasRequest): ResultType<GenericResponse<RaltevoPlusApplicationResponse>> {
        return safeApiCall {
            raltevoPlusService.daasCheck(daasRequest)
        }
    }

}
