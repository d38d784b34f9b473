/*
 * Exposes the KYC-related backend operations of KycService as suspend functions, each forwarding
 * its arguments unchanged to exactly one service method. Most methods wrap that call in
 * safeApiCall and return a ResultType of a GenericResponse. The exceptions are
 * getRaltevoCoinTransactionResponse, getTiles and getUserBalance, which use advancedApiCall and
 * return that ResultType inside an ApiResult. The injected service is the only state, so the
 * methods share nothing else and may be called in any order, though each must run in a coroutine.
 */
package com.zaldaVia.features.kyc

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.dhaniplus.api.request.BankVerificationRequest
import com.zaldaVia.features.kyc.api.KycService
import com.zaldaVia.features.kyc.minkyc.model.VerifyPanDetailsResponse
import com.zaldaVia.features.kyc.model.RaltevoCoinTransactionResponse
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.FccPersonalKycApplicationRequest
import com.zaldaVia.features.kyc.model.FccUploadDocKycApplicationRequest
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.model.InitiateVideoKycRequest
import com.zaldaVia.features.kyc.model.InitiateVideoKycResponse
import com.zaldaVia.features.kyc.model.KycApplicationRequest
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycFieldValidation
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.features.kyc.model.PANCardResponse
import com.zaldaVia.features.kyc.model.UploadDocumentResponse
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.SendOTPRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.ValidateMinKycOtpRequest
import okhttp3.RequestBody

/**
 * Holds only the service passed in and does no caching or mapping, so the shape of each response
 * is decided by KycService and by the wrapper function used.
 */
class KycRepository(private val kycService: KycService) {


    /**
     * Tile-type strings are kept as compile-time constants on the companion, so other code can
     * reach them as KycRepository.TILE_TYPE_BILL_PAYMENTS without an instance.
     */
    companion object {
        const val TILE_TYPE_BILL_PAYMENTS = "rec_bill_upi"
        const val TILE_TYPE_PAYMENT_UPI = "payment_upi"
    }

    /**
     * The request is sent exactly as given, and the service call sits inside the lambda, so it is
     * made only when safeApiCall invokes that lambda.
     */
    suspend fun bankVerification(bankVerificationRequest: BankVerificationRequest): ResultType<GenericResponse<KycApplicationResponse>> {
        return safeApiCall {
            kycService.bankVerification(bankVerificationRequest)
        }
    }

    /**
     * The response data is typed Any, so callers get no typed payload and can only go by the
     * wrapper's result.
     */
    suspend fun torvenorErrorLoading(torvenorFailureModel: TorvenorFailureModel): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            kycService.torvenorErrorLoading(torvenorFailureModel)
        }
    }

    suspend fun getBanks(): ResultType<GenericResponse<BankListResponse>> = safeApiCall {
        kycService.getBanks()
    }

    /**
     * The service method called here is named getRaltevoCoinTransactions, and the extra ApiResult
     * layer around the result comes from advancedApiCall.
     */
    suspend fun getRaltevoCoinTransactionResponse(): ApiResult<ResultType<GenericResponse<RaltevoCoinTransactionResponse>>> =
        advancedApiCall {
            kycService.getRaltevoCoinTransactions()
        }

    /**
     * This overload sends no provider type, while the next one passes providerType ahead of the
     * same request; both yield InitKycResponse, as getSelfieInitiateResponse also does.
     */
    suspend fun getInitiateKycData(initiateKycRequest: InitiateKycRequest): ResultType<GenericResponse<InitKycResponse>> =
        safeApiCall {
            kycService.getInitiateKycData(initiateKycRequest)
        }

    /**
     * Forwards providerType unchanged along with the request, so choosing between this and the
     * one-argument overload decides which service variant is called.
     */
    suspend fun getInitiateKycData(providerType: String, initiateKycRequest: InitiateKycRequest): ResultType<GenericResponse<InitKycResponse>> =
        safeApiCall {
            kycService.getInitiateKycData(providerType,initiateKycRequest)
        }

    suspend fun getKycApplication(): ResultType<GenericResponse<KycApplicationResponse>> =
        safeApiCall {
            kycService.getKycApplication()
        }
    suspend fun getMinKycFieldValidation(): ResultType<GenericResponse<KycFieldValidation>> =
        safeApiCall {
            kycService.getMinKycFieldValidation()
        }

    /**
     * Takes the same PANCardRequest as verifyMinKycPanDetails but returns PANCardResponse rather
     * than VerifyPanDetailsResponse, so the two methods are not interchangeable.
     */
    suspend fun getPanCardDetails(request: PANCardRequest): ResultType<GenericResponse<PANCardResponse>> =
        safeApiCall {
            kycService.getPanCardDetails(request)
        }

    suspend fun getProfile(): ResultType<GenericResponse<UserProfileResponse>> {
        return safeApiCall {
            kycService.getProfile()
        }
    }

    suspend fun getSelfieInitiateResponse(initiateKycRequest: InitiateKycRequest): ResultType<GenericResponse<InitKycResponse>> =
        safeApiCall {
            kycService.getSelfieInitiateResponse(initiateKycRequest)
        }

    /**
     * The type string goes straight to kycService.getUserTiles, and this class does not check it
     * against any value.
     */
    suspend fun getTiles(type: String) : ApiResult<ResultType<GenericResponse<ServicesResponse>>> {
        return advancedApiCall {
            kycService.getUserTiles(type)
        }
    }

    suspend fun getTopBenefits(request: String): ResultType<GenericResponse<DOFTopBenefitsResponse>> {
        return safeApiCall {
            kycService.getTopBenefits(request)
        }
    }

    /**
     * No return type is declared, so it is inferred from safeApiCall and the service method, and a
     * change to kycService.getUploadedDocuments also changes this public signature.
     */
    suspend fun getUploadedDocuments(docName: String) = safeApiCall {
        kycService.getUploadedDocuments(docName)
    }

    /**
     * Wrapped by advancedApiCall like getTiles and getRaltevoCoinTransactionResponse, so the return
     * type differs from the safeApiCall methods.
     */
    suspend fun getUserBalance(): ApiResult<ResultType<GenericResponse<UserBalanceResponse>>> {
        return advancedApiCall {
            kycService.getUserBalance()
        }
    }


    /**
     * Calls kycService.getVideoInitiateResponse; the refId later needed by
     * getVideoKycStatusResponse must be kept by the caller, because it is not stored here.
     */
    suspend fun getVideoKycInitiateResponse(initiateVideoKycRequest: InitiateVideoKycRequest): ResultType<GenericResponse<InitiateVideoKycResponse>> {
        return safeApiCall {
            kycService.getVideoInitiateResponse(
                initiateVideoKycRequest
            )
        }
    }

    suspend fun getVideoKycStatusResponse(refId: String): ResultType<GenericResponse<VideoKycStatusResponse>> {
        return safeApiCall {
            kycService.getVideoKycStatus(refId)
        }
    }

    suspend fun postKycApplication(request: KycApplicationRequest): ResultType<GenericResponse<KycApplicationResponse>> {
        return safeApiCall {
            kycService.postKycApplication(
                request
            )
        }
    }

    /**
     * Sends no request object; sendOtp below is the variant that forwards a SendOTPRequest.
     */
    suspend fun resendOtp(): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            kycService.resendOtp()
        }
    }

    suspend fun sendOtp(sendOTPRequest: SendOTPRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            kycService.sendOTP(sendOTPRequest)
        }
    }

    suspend fun submitKycBasicDetails(request: FccPersonalKycApplicationRequest): ResultType<GenericResponse<KycApplicationResponse>> = safeApiCall {
        kycService.submitKycBasicDetails(request)
    }

    /**
     * Both this and updateSelfieStatusByRequestId take a plain requestId string and return
     * KycApplicationResponse, and they differ only in the service method they call.
     */
    suspend fun updateKycStatus(requestId: String): ResultType<GenericResponse<KycApplicationResponse>> {
        return safeApiCall {
            kycService.updateKycStatus(requestId)
        }
    }

    suspend fun updateSelfieStatusByRequestId(requestId: String): ResultType<GenericResponse<KycApplicationResponse>> {
        return safeApiCall {
            kycService.updateSelfieStatusByRequestId(requestId)
        }
    }

    suspend fun uploadDocPostKycApplication(request: FccUploadDocKycApplicationRequest): ResultType<GenericResponse<KycApplicationResponse>> =
        safeApiCall {
            kycService.uploadDocPostKycApplication(request)
        }

    /**
     * The RequestBody is built by the caller and passed through untouched, so its content type and
     * encoding are set there.
     */
    suspend fun uploadDocument(body: RequestBody): ResultType<GenericResponse<UploadDocumentResponse>> {
        return safeApiCall {
            kycService.uploadDocument(body)
        }
    }


    /**
     * As with sendOtp and resendOtp, the payload is typed Any, so success or failure must be read
     * from the ResultType rather than from typed data.
     */
    suspend fun validateMinKycOtp(validateMinKycOtpRequest: ValidateMinKycOtpRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            kycService.validateMinKycOtp(
                validateMinKycOtpRequest
            )
        }
    }

    suspend fun verifyMinKycPanDetails(request: PANCardRequest): ResultType<GenericResponse<VerifyPanDetailsResponse>> {
        return safeApiCall {
            kycService.verifyMinKycPanDetails(request)
        }
    }

}
