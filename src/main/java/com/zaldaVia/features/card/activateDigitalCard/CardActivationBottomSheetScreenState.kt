/*
 * Holds the Compose state for a card-activation bottom sheet and updates it from view-model
 * events. initObserver picks the starting view, sends an OTP first when the OTP view is preset,
 * and subscribes forever to the view model's event and error streams, so removeObservers must run
 * afterwards to unsubscribe. User actions forward the entered PIN or OTP to the view model through
 * activateCard, sendOTP, setTransactionPin or setTransactionPaymentLimit. Success events then move
 * bottomSheetUIState between the PIN, OTP and success views, and each event or error clears the
 * loading flag.
 */
package com.zaldaVia.features.card.activateDigitalCard

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.model.CardActivationBottomSheetViewType
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.mobile.R
import com.zaldaVia.model.PreferenceByType
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class CardActivationBottomSheetScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val launchFrom: String,
    private val distributor: String,
    private val cardNumber: String,
    private val errorMessage: String?,
    private val cardUid: String? = null,
    private val currentOrderCardType: String? = null,
    private val preferenceList: List<PreferenceByType>? = null,
    private val viewModel: CardActivationViewModel,
    private val bottomSheetViewType: CardActivationBottomSheetViewType?,
) {
    val transactionPinErrorMessage = mutableStateOf("")
    val buttonText = mutableStateOf("")
    val isButtonEnabled = mutableStateOf(false)
    val isFocusToNext = mutableStateOf(false)
    val enterPin = mutableStateOf("")
    val confirmPin = mutableStateOf("")
    val enteredOtp = mutableStateOf("")
    val transactionPinApiSuccessMessage = mutableStateOf("")
    val showButtonLoadingAnimation = mutableStateOf(false)
    val resendOtpButtonClicked = mutableStateOf(false)
    val bottomSheetUIState = mutableStateOf<CardActivationBottomSheetViewType?>(null)
    private val userMobileNumber = mutableStateOf("")
    // The view model clears its event (sets null) right after each one.
    private val eventObserver = Observer<CardEvent?> {
        // Null values are ignored, so a cleared event triggers nothing.
        it?.let(::handleCardEvent)
    }

    val errorEvent = Observer<ErrorEvent> {
        handleErrorEvent(it)
    }

    fun activateCard() {
        showButtonLoadingAnimation.value = true
        // Any launch source other than this exact string takes the physical-card path.
        if (launchFrom == "key_activate_digital_card") {
            viewModel.activeDigitalCard(enteredOtp.value, confirmPin.value)
        } else {
            // The physical path sends the card number prefixed with the standard_initial string
            // resource, along with the order card type and distributor.
            viewModel.activePhysicalCard(
                enteredOtp.value,
                confirmPin.value,
                context.getString(R.string.standard_initial) + cardNumber,
                currentOrderCardType,
                distributor
            )
        }
    }

    fun initObserver() {
        // This read must come before sendOTP below, which sends this number. A missing preference
        // becomes an empty string.
        userMobileNumber.value = appUtils.userPreferences.getStringFromUserPreference("mobile_number") ?: ""
        if (bottomSheetViewType != null) {
            if (bottomSheetViewType == CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW) {
                sendOTP()
            }
            bottomSheetUIState.value = bottomSheetViewType
            // When a view type is preset, errorMessage is shown through the success-message state.
            transactionPinApiSuccessMessage.value = errorMessage ?: ""
        } else {
            // With no preset view type, the sheet starts on PIN setup.
            bottomSheetUIState.value = CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW
        }
        // These subscriptions have no lifecycle owner, so they stay active until removeObservers
        // is called.
        viewModel.event.observeForever(eventObserver)
        viewModel.errorEvent.observeForever(errorEvent)
    }

    fun removeObservers() {
        viewModel.event.removeObserver(eventObserver)
        viewModel.errorEvent.removeObserver(errorEvent)
    }

    fun sendOTP() {
        showButtonLoadingAnimation.value = true
        viewModel.sendOTP(launchFrom, userMobileNumber.value, cardUid)
    }

    private fun handleCardEvent(state: CardEvent) {
        showButtonLoadingAnimation.value = false
        when (state) {
            is CardEvent.OnSendOtpSuccessfully -> {
                // Analytics and the toast run only for a resend. Resetting the flag makes the next
                // success count as a first send.
                if (resendOtpButtonClicked.value) {
                    analyticsHelper.trackClickOnRegenerateCode("Click")
                    Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                    resendOtpButtonClicked.value = false
                }
                bottomSheetUIState.value =
                    CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW
                // This is re-evaluated because the view just changed: an OTP that is already six
                // characters long enables the button at once.
                updateButtonEnabled()
            }

            is CardEvent.OnDigitalCardActivatedSuccessfully -> {
                // Digital activation does not switch view here. It requests the profile, and the
                // OnUserProfileResponseReceived event then shows the success view.
                viewModel.getUserProfile()
                transactionPinApiSuccessMessage.value = state.message
            }

            is CardEvent.OnPhysicalCardActivatedSuccessfully -> {
                transactionPinApiSuccessMessage.value = state.message
                bottomSheetUIState.value =
                    CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY
            }

            is CardEvent.OnTransactionPinSetSuccessfully -> {
                transactionPinApiSuccessMessage.value = state.message
                bottomSheetUIState.value =
                    CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY
            }

            is CardEvent.OnTransactionPaymentLimitSetSuccessfully -> {
                transactionPinApiSuccessMessage.value = state.message
                bottomSheetUIState.value =
                    CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY
            }

            is CardEvent.OnUserProfileResponseReceived -> {
                bottomSheetUIState.value =
                    CardActivationBottomSheetViewType.TRANSACTION_PIN_SET_SUCCESSFULLY
            }

            else -> {}
        }
    }

    fun setTransactionPaymentLimit() {
        // A null preference list is sent as an empty list.
        viewModel.setTransactionPaymentLimit(enteredOtp.value, preferenceList ?: emptyList())
    }

    private fun handleErrorEvent(it: ErrorEvent) {
        showButtonLoadingAnimation.value = false
        it.handleError(context, appUtils, retrofitUtils)
    }

    fun setTransactionPin() {
        // A null card uid is sent as an empty string.
        viewModel.setTransactionPin(enteredOtp.value, confirmPin.value, cardUid ?: "")
    }

    /**
     * Because && binds tighter than ||, each view's conditions are grouped separately. On the PIN
     * view, "1234" and "1234" enable the button, while "123" fails the length check. On the OTP
     * view the OTP needs exactly six characters, and on any other view the button stays disabled.
     */
    fun updateButtonEnabled() {
        isButtonEnabled.value = bottomSheetUIState.value ==
                CardActivationBottomSheetViewType.SET_TRANSACTION_PIN_VIEW
                && enterPin.value.isNotEmpty() && confirmPin.value.isNotEmpty()
                && (enterPin.value == confirmPin.value) && enterPin.value.length == 4
                ||
                bottomSheetUIState.value ==
                CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW
                && enteredOtp.value.length == 6
    }
}
