/*
 * Declares the profile feature's HTTP endpoints as a Retrofit interface, which Retrofit turns into
 * a client whose suspend methods each perform one request. Every method returns a Response
 * wrapping GenericResponse, so a non-2xx reply comes back as a value the caller must check with
 * isSuccessful, while transport failures still throw. Calls with no useful payload use
 * GenericResponse<Any>. The paths have no leading slash, so they resolve against the path of the
 * configured base URL.
 */
package com.zaldaVia.features.profile.data.network.api

import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.profile.data.model.ChangeDataManagementRequest
import com.zaldaVia.features.profile.data.model.ChangeVpaStatusRequest
import com.zaldaVia.features.profile.data.model.DataManagementResponse
import com.zaldaVia.features.profile.data.model.DeleteAccountResponse
import com.zaldaVia.features.profile.data.model.KycPendingBalanceResponse
import com.zaldaVia.features.profile.data.model.LocalAuthSwitchRequest
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GetUserInfoResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.VerifyEmailRequest
import com.zaldaVia.model.VerifyEmailResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileService {
    @GET("v1/account/close")
    suspend fun getDeleteAccountData(): Response<GenericResponse<DeleteAccountResponse>>

    @POST("v1/local-auth/switch")
    suspend fun switchLocalAuth(
        @Body localAuthSwitch: LocalAuthSwitchRequest
    ): Response<GenericResponse<Any>>

    /**
     * The raltevo prefix is just another relative segment under the same base URL, not a separate
     * host.
     */
    @POST("raltevo/v1/user/logout")
    suspend fun logout(): Response<GenericResponse<Any>>

    /**
     * The type value replaces {type} and is URL-encoded, so a slash inside it cannot add path
     * segments.
     */
    @GET("v2/user/app-static/top-benefits/{type}")
    suspend fun getTopBenefits(
        @Path("type") type: String
    ): Response<GenericResponse<DOFTopBenefitsResponse>>

    @Multipart
    @POST("v1/user/upload-image")
    suspend fun uploadImage(
        @Part imageFile: MultipartBody.Part
    ): Response<GenericResponse<UploadFileResponse>>

    @POST("v1/user/set-profile")
    suspend fun setProfileInfo(
        @Body setProfileInfoRequest: SetProfileInfoRequest
    ): Response<GenericResponse<Any>>

    /**
     * All four query parameters are non-null, so every request sends each one, with the Booleans
     * written as true or false.
     */
    @GET("v2/user/profile")
    suspend fun getUserInfo(
        @Query("emailId") emailId: String,
        @Query("mobileNumber") mobileNumber: String,
        @Query("corporateProfile") corporateProfile: Boolean,
        @Query("userProfile") userProfile: Boolean,
    ): Response<GenericResponse<GetUserInfoResponse>>

    @POST("v2/user/send-email-verifier")
    suspend fun sendVerificationCodeForEmail(
        @Body verifyEmailRequest: VerifyEmailRequest
    ): Response<GenericResponse<Any>>

    @POST("v2/user/verify-email")
    suspend fun verifyEmail(
        @Body verifyEmailRequest: VerifyEmailRequest
    ): Response<GenericResponse<VerifyEmailResponse>>

    @GET("v3/user/profile")
    suspend fun getProfile(): Response<GenericResponse<UserProfileResponse>>

    @GET("v1/user/pending-balance")
    suspend fun kycPendingBalance(
    ): Response<GenericResponse<KycPendingBalanceResponse>>

    @GET("v1/data-management/detail")
    suspend fun getDataManagement(): Response<GenericResponse<DataManagementResponse>>

    @POST("v1/data-management/switch")
    suspend fun changeDataManagement(
        @Body request: ChangeDataManagementRequest
    ): Response<GenericResponse<Any>>

    @POST("upi/v1/vpa")
    suspend fun changeVpaStatus(
        @Body request: ChangeVpaStatusRequest
    ): Response<GenericResponse<Any>>

    /**
     * Shares ChangeDataManagementRequest with changeDataManagement, so changing that model changes
     * both request bodies.
     */
    @POST("v2/account/close-confirm")
    suspend fun deleteAccountData(
        @Body request: ChangeDataManagementRequest
    ): Response<GenericResponse<Any>>

    @GET("v1/user/chat-setting")
    suspend fun getChatSetting(): Response<GenericResponse<ChatSettingResponse>>
}
