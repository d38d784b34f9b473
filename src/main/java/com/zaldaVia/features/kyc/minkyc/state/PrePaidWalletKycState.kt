/*
 * Holds the Compose state for a PAN-based minimum KYC screen and runs its verification flow
 * through a view model. On construction it subscribes to the view model's event and error streams,
 * reads the stored mobile number and prefills the PAN from the cached KYC argument.
 * verifyMinKycPanDetails turns on the button loader and sends the PAN, first name and date of
 * birth; whatever event or error comes back turns the loader off again. A successful PAN
 * validation stores its reference id and requests an OTP, an OTP success sets panVerified, and
 * failures fill the PAN or name error messages.
 */
package com.zaldaVia.features.kyc.minkyc.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.model.KycArgument
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.features.kyc.model.updateMinKycValidationRefId
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.regex.Pattern

@StabilityInferred(parameters = 0)
class PrePaidWalletKycState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val analyticsWrapper: AnalyticsWrapper,
    private val retrofitUtils: RetrofitUtils,
    private val viewModel: PrePaidWalletKycViewModel
) {
    val showButtonLoader: MutableState<Boolean> = mutableStateOf(false)
    val isContinueButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val panNumber: MutableState<String> = mutableStateOf("")
    val panNameValue: MutableState<String> = mutableStateOf("")
    val panCardFirstName: MutableState<String> = mutableStateOf("")
    val panCardMiddleName: MutableState<String> = mutableStateOf("")
    val panCardLastName: MutableState<String> = mutableStateOf("")
    val dob: MutableState<String> = mutableStateOf("")
    val dobRequest: MutableState<String> = mutableStateOf("")
    val panNumberErrorMessage: MutableState<String> = mutableStateOf("")
    val panNameErrorMessage: MutableState<String> = mutableStateOf("")
    val panVerified: MutableState<Boolean> = mutableStateOf(false)
    val panCardErrorMessage: MutableState<String> = mutableStateOf("")
    var phoneNumber: String = ""
    /**
     * Captured once at construction, so reassigning KycCache.kycArgument afterwards does not
     * change the reference held here.
     */
    val kycArgument: KycArgument = KycCache.kycArgument
    /**
     * Hints start from string resources and may later get a " *" suffix when the minimum KYC
     * validation marks the field as required.
     */
    val panCardFirstHint: MutableState<String> = mutableStateOf(context.getString(R.string.first_name))
    val panCardMiddleHint: MutableState<String> = mutableStateOf(context.getString(R.string.middle_name))
    val panCardLastHint: MutableState<String> = mutableStateOf(context.getString(R.string.last_name))


    init {
        initObserver()
        // A missing preference gives an empty string rather than null.
        phoneNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number") ?: ""
        panNumber.value = kycArgument.kycApplicationResponse?.panNumber ?: ""
        // The first name is still empty at this point, so the button always starts disabled, even
        // with a prefilled PAN.
        shouldEnableContinueButton()
        // isCorporate is nullable, so only an explicit true sends the analytics event; false and
        // null both skip it.
        if(kycArgument.isCorporate == true) {
            analyticsWrapper.trackEvent("cpc_pan_page")
        }
    }

    private fun initObserver() {
        // Both observers are tied to lifecycleOwner, so callbacks arrive only while that owner is
        // active and stop when it is destroyed.
        viewModel.event.observe(lifecycleOwner) { dispatchKycEvent(it) }
        viewModel.errorEvent.observe(lifecycleOwner) { dispatchErrorEvent(it) }
    }


    private fun dispatchErrorEvent(event: ErrorEvent?) {
        // The loader is cleared before the null check, so even a null error stops the spinner;
        // handleError runs only for non-null events.
        showButtonLoader.value = false
        handleError(event ?: return, context, appUtils, retrofitUtils)
    }

    private fun dispatchKycEvent(it: KycEvent?) {
        // Runs for every event, including null and the types that fall into the else branch, so no
        // reply leaves the loader spinning.
        showButtonLoader.value = false
        when (it) {
            is KycEvent.ValidatePanSuccessEvent -> {
                val mobileNumber =
                    appUtils.userPreferences.getStringFromUserPreference("mobile_number")
                        ?: ""
                // The reference id is saved first and only then is the OTP requested with the
                // "minKycPanVerification" string.
                updateMinKycValidationRefId(it.response.validationRefId)
                viewModel.sendOTP(mobileNumber, "minKycPanVerification")
            }

            is KycEvent.OTPSuccess -> {
                panVerified.value = true
            }

            is KycEvent.ValidatePanNameFailEvent -> {
                panNameErrorMessage.value = it.message
            }

            is KycEvent.ValidatePanNumberFailEvent -> {
                panNumberErrorMessage.value = it.message
            }

            is KycEvent.ValidatePanVerifyMaxLimitFailEvent -> {
                // A max-limit failure reuses the PAN number error field, so it appears where
                // format failures do.
                panNumberErrorMessage.value = it.message
            }

            is KycEvent.OnMinKycValidationSuccess -> {
                // Mark mandatory name fields in their hints
                val validation = it.validation
                // Only an explicit true adds the marker; false or null leaves the hint unchanged.
                if (validation.firstName == true) {
                    panCardFirstHint.value = "${panCardFirstHint.value} *"
                }
                if (validation.middleName == true) {
                    panCardMiddleHint.value = "${panCardMiddleHint.value} *"
                }
                if (validation.lastName == true) {
                    panCardLastHint.value = "${panCardLastHint.value} *"
                }
            }

            else -> {}
        }
    }

    // PAN format: five capital letters, four digits, one capital letter
    fun shouldEnableContinueButton() {
        // For example "ABCDE1234F" with a non-empty first name enables the button, while
        // "abcde1234f" fails because only capitals match, and "ABCDE1234FG" fails because
        // matches() needs the whole string. Middle and last names are never checked.
        isContinueButtonEnabled.value = panNumber.value.isNotEmpty() && Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(panNumber.value).matches() && panCardFirstName.value.isNotEmpty()
    }

    fun verifyMinKycPanDetails() {
        // Stays true until dispatchKycEvent or dispatchErrorEvent handles the reply.
        showButtonLoader.value = true
        viewModel.verifyMinKycPanDetails(PANCardRequest(panNumber.value,panCardFirstName.value, dob.value))
    }

    companion object {
        /**
         * Ten is the length the pattern accepts: five letters, four digits and one letter.
         */
        const val PAN_CARD_LENGTH = 10
    }
}
