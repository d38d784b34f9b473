/*
 * Defines a closed set of events for the login and sign-up flow, each subtype carrying only the
 * data its handler needs. Because the class is sealed, a `when` expression over it can be
 * exhaustive. Cases without a payload are singleton objects, while data classes compare by their
 * fields.
 */
package com.zaldaVia.features.onboarding.viewmodel

import com.zaldaVia.model.AppUpdate
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.GenericResponse
import retrofit2.Response

sealed class LoginSignUpEvent {
    data class SaveAppUpdateToPreference(val appUpdate: AppUpdate) : LoginSignUpEvent()
    data class OTPSuccess(val mobileNumber: String) : LoginSignUpEvent()
    /**
     * Both fields default to null, so a handler may receive text, an Int id, both or neither.
     */
    data class ShowBottomDialogPopUp(val message: String? = null, val resId: Int? = null) : LoginSignUpEvent()
    data class ShowMPinErrorDialogPopUp(val message: String? = null) : LoginSignUpEvent()
    data class NewPinShouldDifferentDialogPopup(val message: String? = null) : LoginSignUpEvent()

    data class SaveAuthToken(val authToken: String, val authTtl: Long) : LoginSignUpEvent()
    data class SaveSmsReadFlag(val readUserSMS: Boolean) : LoginSignUpEvent()
    /**
     * Blocked and normal login details share the same payload type, so only the subtype tells them
     * apart.
     */
    data class SaveBlockedUserLoginDetails(val raltevoUserInfo: RaltevoUserInfo) : LoginSignUpEvent()
    data class SaveUserLoginDetails(val raltevoUserInfo: RaltevoUserInfo) : LoginSignUpEvent()
    data class SendOTPToVerifyAccountEvent(val mobileNumber: String) : LoginSignUpEvent()
    data class LaunchLoginScreen(val mobileNumber: String, val firstName: String?, val isBiometricEnabled:Boolean) : LoginSignUpEvent()
    data class LaunchPasswordScreen(val mobileNumber: String) : LoginSignUpEvent()
    data class RegisterSuccess(val mobileNumber: String) : LoginSignUpEvent()
    /**
     * The star projection accepts a GenericResponse of any payload type, but the body cannot be
     * read as a specific type.
     */
    data class ResetPassEvent(val response: GenericResponse<*>): LoginSignUpEvent()
    object ResetPassErrorEvent: LoginSignUpEvent()
    object ValidateMPinSuccessEvent: LoginSignUpEvent()
    object UpdateIPAddressEvent: LoginSignUpEvent()
    data class APIError(val throwable: Throwable) : LoginSignUpEvent()
    /**
     * The whole Retrofit Response is kept, so status and error body stay available to the handler.
     */
    data class ResponseError(val response: Response<*>) : LoginSignUpEvent()
    object HideLoading: LoginSignUpEvent()

    object ValidatePanSuccessEvent: LoginSignUpEvent()
    /**
     * These three PAN failures carry only a message, so the subtype alone tells which check
     * failed.
     */
    data class ValidatePanNumberFailEvent(val message: String): LoginSignUpEvent()
    data class ValidatePanVerifyMaxLimitFailEvent(val message: String): LoginSignUpEvent()
    data class ValidatePanNameFailEvent(val message: String): LoginSignUpEvent()

    object ValidateMinKycOtpSuccessEvent: LoginSignUpEvent()
    data class SaveCorporateCompanyName(val companyName: String) : LoginSignUpEvent()
}
