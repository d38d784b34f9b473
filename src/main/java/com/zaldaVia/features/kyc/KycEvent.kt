/*
 * Models each outcome the KYC flow can report as one subtype, and each subtype carries the data of
 * one step, such as OTP checks, PAN checks, application status, selfie or video checks, document
 * transfer and bank verification. Because the parent is sealed, a `when` over KycEvent can be
 * exhaustive, so consumers must handle any subtype added here. Data subclasses compare by their
 * fields, while cases that carry no data are singleton objects.
 */
package com.zaldaVia.features.kyc

import android.graphics.Bitmap
import com.zaldaVia.features.kyc.minkyc.model.VerifyPanDetailsResponse
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.kyc.model.InitiateVideoKycResponse
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycFieldValidation
import com.zaldaVia.features.kyc.model.PANCardResponse
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.model.UserProfileResponse

/**
 * Sealed so the compiler knows every subtype, and a `when` used as an expression will not compile
 * until it covers a new one.
 */
sealed class KycEvent {
    data class ValidateMinKycOtpSuccessEvent(val message: String?) : KycEvent()
    data class OTPSuccess(val message: String?) : KycEvent()
    data class ValidatePanSuccessEvent(val response: VerifyPanDetailsResponse) : KycEvent()
    /**
     * Name, number and attempt-limit failures are separate types, so a consumer can branch on the
     * type instead of parsing the message text.
     */
    data class ValidatePanNameFailEvent(val message: String) : KycEvent()
    data class ValidatePanNumberFailEvent(val message: String) : KycEvent()
    data class ValidatePanVerifyMaxLimitFailEvent(val message: String) : KycEvent()
    data class FetchProfileSuccess(val userProfileResponse: UserProfileResponse?) : KycEvent()
    data class OnKycApplicationResponseReceived(val kycApplicationResponse: KycApplicationResponse) : KycEvent()
    data class OnPanCardDetailsReceived(val response: PANCardResponse) : KycEvent()
    data class OnInvalidPanCardEntered(val message: String) : KycEvent()
    data class OnInvalidPanCardNameEntered(val message: String) : KycEvent()
    data class OnInvalidPanCardDOBEntered(val message: String) : KycEvent()
    data class OnInitiateKycDataReceived(val provider: String) : KycEvent()
    data class InitiateTorvenorKyc(val initKycResponse: InitKycResponse) : KycEvent()
    data class ErrorDeclined(val message: String) : KycEvent()
    /**
     * An object rather than a data class because it carries no data, so every use refers to the
     * same instance.
     */
    object AadhaarDataUnavailable : KycEvent()
    data class OnSubmitKycBasicDetailsSuccess(val kycApplicationResponse: KycApplicationResponse) : KycEvent()
    data class OnKycStatusUpdatedSuccessfully(val kycApplicationResponse: KycApplicationResponse) : KycEvent()
    data class PostKycSuccess(val response: KycApplicationResponse?) : KycEvent()
    data class SelfieInitiateResponse(val response: InitKycResponse?) : KycEvent()
    data class OnSelfiStatusUpdatedSuccessfully(val response: KycApplicationResponse) : KycEvent()
    data class OnVideoInitiateSuccess(val response: InitiateVideoKycResponse): KycEvent()
    data class OnVideoStatusSuccess(val response: VideoKycStatusResponse): KycEvent()
    data class VpaInfoSuccess(val vpaInfoResponse: VPAInfoResponse?): KycEvent()
    data class UploadDocKycApplicationSuccess(val response: KycApplicationResponse): KycEvent()
    data class OnDocumentDownloadSuccess(val response: Bitmap): KycEvent()
    object OnDocumentUploadSuccess: KycEvent()
    data class OnGetBankSuccess(val response: BankListResponse): KycEvent()
    /**
     * A success may come without an application response, but it always carries a message.
     */
    data class OnBankVerificationSuccess(val response: KycApplicationResponse?, val message:String): KycEvent()
    /**
     * This and the next event have the same fields, so only the type tells a general failure from
     * a max-attempt failure.
     */
    data class OnBankVerificationError(val code:Int, val message:String): KycEvent()
    data class OnBankVerificationMaxAttemptError(val code:Int, val message:String): KycEvent()
    data class OnMinKycValidationSuccess(val validation: KycFieldValidation) : KycEvent()
}
