/*
 * Runs profile requests through ProfileRepository and turns each result into ProfileEvent values
 * on one event stream. The requests are saving profile info, uploading a photo, sending an email
 * code, verifying the email and fetching user info. Each public method launches a coroutine in
 * viewModelScope on the main dispatcher and waits for the repository result. It then posts
 * HideLoading and routes the result: a Success goes to a per-request handler that checks the
 * response code, and an Error goes to handleError. Because every path writes to the shared _event,
 * each call yields HideLoading followed by exactly one outcome event. Nothing here posts a
 * show-loading event.
 */
package com.zaldaVia.features.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.GetUserInfoResponse
import com.zaldaVia.model.SetProfileInfoRequest
import com.zaldaVia.model.UploadFileResponse
import com.zaldaVia.model.VerifyEmailRequest
import com.zaldaVia.model.VerifyEmailResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class UpdateProfileViewModel(private val profileRepository: ProfileRepository, private val coroutineDispatchersProvider: CoroutineDispatchersProvider) : ViewModel() {

    /**
     * Mutable backing stream written only inside this class and exposed read-only as event, so
     * observers cannot post events themselves.
     */
    private val _event = SingleLiveData<ProfileEvent>()
    val event: LiveData<ProfileEvent> = _event

    fun setProfileInfo(setProfileInfoRequest: SetProfileInfoRequest) {
        // The main dispatcher keeps every later _event.value write on the main thread, which
        // LiveData requires for setValue.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = profileRepository.setProfileInfo(setProfileInfoRequest)
            // Posted before the result is inspected, so loading is hidden for success, transport
            // errors and non-zero codes alike.
            hideLoading()
            when (result) {
                is ResultType.Success -> setProfileInfoSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun uploadProfilePhoto(imageFile: MultipartBody.Part) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = profileRepository.uploadImage(imageFile)
            hideLoading()
            when (result) {
                is ResultType.Success -> uploadProfilePhotoSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun sendVerificationCodeForEmail(emailId : String,mobileNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The same request type is used for verifyEmail. Its otp is left unset here because
            // only the code-sending call uses this object.
            val sendVerificationCodeRequest = VerifyEmailRequest()
            sendVerificationCodeRequest.mobileNumber = mobileNumber
            sendVerificationCodeRequest.emailId = emailId
            val result = profileRepository.sendVerificationCodeForEmail(sendVerificationCodeRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> setVerificationCodeSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun verifyEmail(emailId: String, mobileNumber: String, otp: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val verifyEmailRequest = VerifyEmailRequest()
            verifyEmailRequest.mobileNumber = mobileNumber
            verifyEmailRequest.emailId = emailId
            verifyEmailRequest.otp = otp
            val result = profileRepository.verifyEmail(verifyEmailRequest)
            hideLoading()
            when (result) {
                is ResultType.Success -> setVerifyEmailSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }


    private fun handleError(state: ErrorState) {
        run {
            // ErrorResponse becomes ResponseError carrying the server response, and GenericError
            // becomes APIError carrying the exception. The when is exhaustive over these two
            // cases.
            _event.value = when (state) {
                is ErrorState.ErrorResponse -> ProfileEvent.ResponseError(state.response)
                is ErrorState.GenericError -> ProfileEvent.APIError(state.exception)
            }
        }
    }

    private fun hideLoading() {
        _event.value = ProfileEvent.HideLoading
    }

    fun getUserInfo(emailId: String, mobileNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // The two true flags are forwarded unchanged to the repository.
            val result = profileRepository.getUserInfo(emailId, mobileNumber, true, true)
            hideLoading()
            when (result) {
                is ResultType.Success -> setUserInfoSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    // Any non-zero code is shown as an inline error
    private fun checkApiSuccessInlineError(
        code: Int,
        message: String?,
        block: () -> Unit
    ) {
        // Only code 0 runs the success block. For example, code 7 with a null message posts
        // ShowError(""), and the block never runs.
        when (code) {
            0 -> block()
            else -> _event.value = ProfileEvent.ShowError(message ?: "")
        }
    }

    // Code 11203 is shown as an inline error, other non-zero codes in a bottom dialog
    private fun checkApiSuccess(
        code: Int,
        message: String?,
        block: () -> Unit
    ) {
        when (code) {

            // Code 11203 with message null posts ShowError(""). Code 0 runs the block. Any other
            // code, such as 5, posts ShowBottomDialogPopup with the raw message, which may still
            // be null there.
            11203 -> _event.value =
                    ProfileEvent.ShowError(message ?: "")

            0 -> block()

            else -> _event.value = ProfileEvent.ShowBottomDialogPopup(
                    message
            )
        }
    }

    private fun setProfileInfoSuccess(genericResponse: GenericResponse<Any>) =
        checkApiSuccess(code = genericResponse.code, message = genericResponse.message) {
            // On code 0 the whole response, not just its payload, is passed to the observer.
            _event.value = ProfileEvent.SetProfileInfoSuccess(genericResponse)
        }

    private fun setVerificationCodeSuccess(genericResponse: GenericResponse<Any>) =
        checkApiSuccess(code = genericResponse.code, message = genericResponse.message) {
            _event.value = ProfileEvent.SetVerificationCodeSuccess(genericResponse)
        }

    private fun setVerifyEmailSuccess(genericResponse: GenericResponse<VerifyEmailResponse>) =
        checkApiSuccessInlineError(code = genericResponse.code, message = genericResponse.message) {
            _event.value = ProfileEvent.SetVerifyEmailSuccess(genericResponse)
        }

    private fun setUserInfoSuccess(genericResponse: GenericResponse<GetUserInfoResponse>) =
        checkApiSuccess(code = genericResponse.code, message = genericResponse.message) {
            _event.value = ProfileEvent.SetUserInfoSuccess(genericResponse)
        }

    private fun uploadProfilePhotoSuccess(genericResponse: GenericResponse<UploadFileResponse>) =
        checkApiSuccess(code = genericResponse.code, message = genericResponse.message) {
            // The upload result reaches the observer only when its code is 0. Other codes follow
            // checkApiSuccess's inline-or-dialog split.
            _event.value = ProfileEvent.UploadProfilePhotoSuccess(genericResponse)
        }
}
