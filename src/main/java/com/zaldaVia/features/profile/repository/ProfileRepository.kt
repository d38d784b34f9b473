/*
 * Wraps calls to ProfileService for a user's profile: email verification, image upload, account
 * deletion, data management, VPA status, local authentication, chat settings and logout, each as a
 * suspend function. Every method passes its arguments, unchanged or wrapped in a request object,
 * to exactly one service call. That call runs inside safeApiCall, which gives the caller a
 * ResultType, or inside advancedApiCall, which gives an ApiResult around a ResultType. The class
 * keeps no state besides the injected service, so it needs no call order and adds no logic between
 * the caller and the network layer.
 */
package com.zaldaVia.features.profile.repository

import com.zaldaVia.core.extesions.advancedApiCall
import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.profile.data.model.ChangeDataManagementRequest
import com.zaldaVia.features.profile.data.model.ChangeVpaStatusRequest
import com.zaldaVia.features.profile.data.model.DataManagementResponse
import com.zaldaVia.features.profile.data.model.DeleteAccountResponse
import com.zaldaVia.features.profile.data.model.KycPendingBalanceResponse
import com.zaldaVia.features.profile.data.model.LocalAuthSwitchRequest
import com.zaldaVia.features.profile.data.network.api.ProfileService
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GetUserInfoResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.VerifyEmailRequest
import com.zaldaVia.model.VerifyEmailResponse

import okhttp3.MultipartBody

class ProfileRepository constructor(private val profileService: ProfileService) {

    /**
     * Sends the same VerifyEmailRequest type that verifyEmail later takes, so a caller can reuse
     * one request object to ask for the code and then confirm it.
     */
    suspend fun sendVerificationCodeForEmail(verifyEmailRequest: VerifyEmailRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            profileService.sendVerificationCodeForEmail(verifyEmailRequest)
        }
    }

    suspend fun verifyEmail(verifyEmailRequest: VerifyEmailRequest): ResultType<GenericResponse<VerifyEmailResponse>> {
        return safeApiCall { profileService.verifyEmail(verifyEmailRequest) }
    }

    suspend fun uploadImage(imageFile: MultipartBody.Part): ResultType<GenericResponse<UploadFileResponse>> {
        return safeApiCall {
            profileService.uploadImage(imageFile)
        }
    }

    /**
     * Uses advancedApiCall like getDataManagement, the only other method that does, so callers
     * must unwrap the ApiResult before they reach the ResultType.
     */
    suspend fun getDeleteAccountData(): ApiResult<ResultType<GenericResponse<DeleteAccountResponse>>> {
        return advancedApiCall {
            profileService.getDeleteAccountData()
        }
    }

    /**
     * Builds the same ChangeDataManagementRequest that changeDataManagement builds from a nullable
     * password; the two methods differ only in which service endpoint they call.
     */
    suspend fun deleteAccount(password: String?): ResultType<GenericResponse<Any>> {
        return safeApiCall { profileService.deleteAccountData(ChangeDataManagementRequest.newInstance(password)) }
    }

    suspend fun getKYCPendingBalance(): ResultType<GenericResponse<KycPendingBalanceResponse>> {
        return safeApiCall { profileService.kycPendingBalance() }
    }

    suspend fun getTopBenefits(request: String): ResultType<GenericResponse<DOFTopBenefitsResponse>> {
        return safeApiCall { profileService.getTopBenefits(request) }
    }

    /**
     * Forwards all four values as given, including both boolean flags, so any defaulting or
     * validation must happen in the caller or the service.
     */
    suspend fun getUserInfo(emailId: String, mobileNumber: String, corporateProfile: Boolean, userProfile: Boolean):
            ResultType<GenericResponse<GetUserInfoResponse>> {
        return safeApiCall {
            profileService.getUserInfo(emailId, mobileNumber, corporateProfile, userProfile)
        }
    }

    suspend fun setProfileInfo(setProfileInfoRequest: SetProfileInfoRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            profileService.setProfileInfo(setProfileInfoRequest)
        }
    }

    /**
     * No return type is declared, so it follows whatever safeApiCall produces for the service's
     * changeVpaStatus response and changes if that response type changes.
     */
    suspend fun changeVpaStatus(request: ChangeVpaStatusRequest) = safeApiCall {
        profileService.changeVpaStatus(request)
    }

    suspend fun getDataManagement(): ApiResult<ResultType<GenericResponse<DataManagementResponse>>> =
        advancedApiCall {
            profileService.getDataManagement()
        }

    /**
     * Its return type is inferred in the same way, while deleteAccount sends the same request to a
     * different endpoint.
     */
    suspend fun changeDataManagement(password: String?) = safeApiCall {
        profileService.changeDataManagement(ChangeDataManagementRequest.newInstance(password))
    }

    suspend fun switchLocalAuth(request: LocalAuthSwitchRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            profileService.switchLocalAuth(request)
        }
    }

    suspend fun getProfile(): ResultType<GenericResponse<UserProfileResponse>> {
        return safeApiCall {
            profileService.getProfile()
        }
    }

    suspend fun getChatSetting(): ResultType<GenericResponse<ChatSettingResponse>> {
        return safeApiCall {
            profileService.getChatSetting()
        }
    }

    /**
     * Its return type is also inferred from safeApiCall; the repository itself clears no local
     * session state.
     */
    suspend fun logout() = safeApiCall {
        profileService.logout()
    }

}
