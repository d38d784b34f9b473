/*
 * Defines the closed set of outcomes a profile screen can receive: loading toggles, logout,
 * success results carrying API payloads, errors and popup requests. Because the class is sealed, a
 * when expression over ProfileEvent can cover every subtype without an else branch. Adding a
 * subtype makes such exhaustive when expressions fail to compile until they handle it.
 */
package com.zaldaVia.features.profile.viewmodel

import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.profile.data.model.KycPendingBalanceResponse
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GetUserInfoResponse
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.model.VerifyEmailResponse
import retrofit2.Response

sealed class ProfileEvent {
    object ShowLoading : ProfileEvent()
    object HideLoading : ProfileEvent()
    object Logout : ProfileEvent()
    /**
     * These success payloads are nullable, so receivers must handle a null body, unlike the
     * non-null payloads further down.
     */
    data class FetchProfileSuccess(val userProfileResponse: UserProfileResponse?) : ProfileEvent()
    data class FetchChatSettingSuccess(val chatSettingResponse: ChatSettingResponse?) : ProfileEvent()
    data class UploadProfilePhotoSuccess(val response: GenericResponse<UploadFileResponse>?) :
        ProfileEvent()

    data class SetProfileInfoSuccess(val response: GenericResponse<Any>?) : ProfileEvent()

    data class KycPendingBalanceSuccess(
        val response: GenericResponse<KycPendingBalanceResponse>?
    ) : ProfileEvent()

    data class APIError(val throwable: Throwable) : ProfileEvent()
    /**
     * Wraps a Retrofit Response of any body type, so a receiver can still read its status code or
     * error body.
     */
    data class ResponseError(val response: Response<*>) : ProfileEvent()
    /**
     * Both fields default to null, so callers may pass either text or a resource id alone.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) : ProfileEvent()

    data class SetUserInfoSuccess(val getUserInfoResponse: GenericResponse<GetUserInfoResponse>) : ProfileEvent()
    data class SetVerifyEmailSuccess(val verifyEmailResponse: GenericResponse<VerifyEmailResponse>) :ProfileEvent()
    data class SetVerificationCodeSuccess(val genericResponse: GenericResponse<Any>) :ProfileEvent()
    data class ShowError(val message: String) : ProfileEvent()
    /**
     * As a plain class rather than a data class, equality is by identity and no copy or toString
     * is generated.
     */
    class TopBenefitsData(val dofTopBenefitResponse: DOFTopBenefitsResponse): ProfileEvent()
    data class UPIEnabledSuccess(val message: String?): ProfileEvent()
    data class UPIDisabledSuccess(val message: String?): ProfileEvent()
    data class InvalidMPIN(val message: String): ProfileEvent()
    data class MPinMaxLimitReached(val message: String): ProfileEvent()
}
