/*
 * Keeps the Compose state for an OTP bottom sheet and links it to the view model's LiveData.
 * initObserver sets the OTP view, reads the stored mobile number and registers two
 * forever-observers, which removeObservers must later unregister. sentOTP, resendOtp and
 * validateMinKycOtp each turn on the button spinner and call the view model. The observers turn
 * the spinner off and update the state. After a successful validation, they switch the sheet to
 * the success view and save the refreshed profile.
 */
package com.zaldaVia.features.kyc.minkyc.state

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.Constants
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.model.OTPAuthViewType
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class PrePaidOTPAuthBottomSheetState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils,
    private val viewModel: PrePaidWalletKycViewModel
) {
    val buttonText: MutableState<String> = mutableStateOf("")
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val enteredOtp: MutableState<String> = mutableStateOf("")

    val transactionPinErrorMessage: MutableState<String> = mutableStateOf("")
    val transactionPinApiSuccessMessage: MutableState<String> = mutableStateOf("")
    val showButtonLoadingAnimation: MutableState<Boolean> = mutableStateOf(false)
    val resendOtpButtonClicked: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null until initObserver switches it to the OTP authentication view.
     */
    val bottomSheetUIState: MutableState<OTPAuthViewType?> = mutableStateOf(null)
    private val userMobileNumber: MutableState<String> = mutableStateOf("")
    val showLoader: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Every event clears the spinner first, so the spinner stops on any reply, including ones
     * handled by the empty else branch.
     */
    val eventObserver = Observer<KycEvent> { event ->
        // Dismiss loading animation
        showButtonLoadingAnimation.value = false

        when (event) {
            is KycEvent.OTPSuccess -> {
                // OTP resent successfully
                if (resendOtpButtonClicked.value) {
                    // The tracking call and toast run only when resendOtpButtonClicked is true.
                    // Resetting the flag afterwards stops a later OTPSuccess from repeating them.
                    analyticsHelper.trackClickOnRegenerateCode("Click")
                    // Show toast
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    resendOtpButtonClicked.value = false
                }
                // Update button
                updateButtonEnabled()
            }

            is KycEvent.ValidateMinKycOtpSuccessEvent -> {
                // The cache flag is raised, then the profile is requested. Its FetchProfileSuccess
                // reply comes back through this same observer.
                RepositoryCacheManager.refreshServices.set(true)
                viewModel.getProfile()
                // A null message is shown as an empty string.
                transactionPinApiSuccessMessage.value = event.message ?: ""
                bottomSheetUIState.value = OTPAuthViewType.PAN_VERIFIED_SUCCESSFULLY

            }

            is KycEvent.FetchProfileSuccess ->{
                // A null profile is skipped and leaves the saved prefs as they were.
                event.userProfileResponse?.let {
                    appUtils.saveProfileInfoObjectInPrefs(it)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Errors also clear the spinner, so a failed call does not leave the button loading.
     */
    val errorEvent = Observer<ErrorEvent> {
        // Dismiss loading animation
        showButtonLoadingAnimation.value = false
        handleError(it, context, appUtils, retrofitUtils)
    }

    /**
     * observeForever is not tied to a lifecycle, so each call needs a matching removeObservers.
     * Otherwise the observers keep receiving events and keep the context referenced.
     */
    fun initObserver() {
        bottomSheetUIState.value =
            OTPAuthViewType.OTP_AUTHENTICATION_VIEW

        // A missing preference gives an empty string.
        userMobileNumber.value = appUtils.userPreferences
            .getStringFromUserPreference("mobile_number") ?: ""

        viewModel.event.observeForever(eventObserver)
        viewModel.errorEvent.observeForever(errorEvent)
    }

    fun removeObservers() {
        viewModel.event.removeObserver(eventObserver)
        viewModel.errorEvent.removeObserver(errorEvent)
    }

    /**
     * Reads the user's mobile number; true when there is one to send the OTP to.
     */
    fun initViewModel(): Boolean {
        userMobileNumber.value = appUtils.userPreferences
            .getStringFromUserPreference("mobile_number") ?: ""
        // An empty number returns false, so callers can skip sending an OTP.
        return userMobileNumber.value.isNotEmpty()
    }

    fun sentOTP() {
        showButtonLoadingAnimation.value = true
        // The OTP goes to the number read by initObserver or initViewModel. It is empty if neither
        // has run.
        viewModel.sendOTP(userMobileNumber.value, Constants.KEY_RALTEVO_OTP_MIN_KYC_PAN_VERIFY)
    }

    fun resendOtp() {
        showButtonLoadingAnimation.value = true
        viewModel.resendOtp()
    }


    fun validateMinKycOtp() {
        showButtonLoadingAnimation.value = true
        // The entered code is passed as typed, with no length check here.
        viewModel.validateMinKycOtp(enteredOtp.value, false)
    }

    // Update button
    fun updateButtonEnabled() {
        // The button is enabled for exactly six characters: "12345" is disabled, "123456" is
        // enabled and "1234567" is disabled. The characters are not checked to be digits.
        isButtonEnabled.value =
            enteredOtp.value.length == 6
    }
}
