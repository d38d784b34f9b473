/*
 * Holds the Compose state for a bottom sheet where the user sets up a four-digit wallet MPIN with
 * a six-digit OTP, or validates an existing one. initObserver picks the starting view, then
 * subscribes to the view model's event and error streams with observeForever, so removeObservers
 * must be called later to unsubscribe. sendWalletMpinOTP and setWalletMpin turn on the button
 * loading flag and call the view model, and both observers turn it off when a result arrives.
 * onChanged moves bottomSheetUIState between views and recomputes isButtonEnabled through
 * updateButtonEnabled.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.checkout.viewmodel.TwoFactorAuthViewModel
import com.zaldaVia.features.checkout.viewmodel.WalletMpinEvent
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RSACryptoUtils

class TwoFactorAuthBottomSheetState(
    private val errorMessage: String?,
    private val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
    private val context: Context,
    private val appUtils: AppUtils,
    private val viewModel: TwoFactorAuthViewModel,
    private val rsaCryptoUtils: RSACryptoUtils
) : Observer<WalletMpinEvent?> {

    val setMpinErrorMessage: MutableState<String> = mutableStateOf("")
    val buttonText: MutableState<String> = mutableStateOf("")
    val isButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val enterMpin: MutableState<String> = mutableStateOf("")
    val confirmMpin: MutableState<String> = mutableStateOf("")
    val validateMpin: MutableState<String> = mutableStateOf("")
    val walletMpinOtp: MutableState<String> = mutableStateOf("")
    val setMpinApiSuccessMessage: MutableState<String> = mutableStateOf("")
    val showButtonLoadingAnimation: MutableState<Boolean> = mutableStateOf(false)
    val resendOtpButtonClicked: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at VALIDATE_MPIN_VIEW only until initObserver replaces it.
     */
    val bottomSheetUIState: MutableState<WalletMpinBottomSheetViewType> =
        mutableStateOf(WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW)

    fun initObserver() {
        // A view passed in by the caller takes priority, and its errorMessage is shown through the
        // same text field that later holds set-up results.
        if (walletMpinBottomSheetErrorView != null) {
            bottomSheetUIState.value = walletMpinBottomSheetErrorView
            setMpinApiSuccessMessage.value = errorMessage ?: ""
        } else {
            // The preference defaults to true, so a user with no stored flag gets the set-up view;
            // onChanged writes false once an MPIN is set.
            bottomSheetUIState.value = if (appUtils.userPreferences.getBooleanFromUserPreference("is_set_txn_mpin", true)) {
                WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW
            } else {
                if (!errorMessage.isNullOrEmpty()) {
                    setMpinErrorMessage.value = errorMessage
                }
                WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW
            }
        }
        // These observers are not tied to any lifecycle, so they stay active until removeObservers
        // runs.
        viewModel.event.observeForever(this)
        viewModel.errorEvent.observeForever(errorEvent)
    }

    fun removeObservers() {
        viewModel.event.removeObserver(this)
        viewModel.errorEvent.removeObserver(errorEvent)
    }

    fun sendWalletMpinOTP() {
        showButtonLoadingAnimation.value = true
        viewModel.sendSetMpinOTP()
    }

    fun setWalletMpin() {
        showButtonLoadingAnimation.value = true
        viewModel.setWalletMpin(SetMpinRequest().apply {
            // The confirmed MPIN is RSA-encrypted before it is sent, and a null result from
            // encrypt is sent as an empty string.
            txnMpin = rsaCryptoUtils.encrypt(confirmMpin.value) ?: ""
            otp = walletMpinOtp.value
        })
    }

    /**
     * Property initializers run at construction, so this observer already exists when initObserver
     * or removeObservers pass it to the view model.
     */
    val errorEvent: Observer<ErrorEvent> = Observer { event ->
        showButtonLoadingAnimation.value = false
        if (event != null) {
            event.handleStoreApiError(context)
        }
    }

    fun updateButtonEnabled() {
        when (bottomSheetUIState.value) {
            WalletMpinBottomSheetViewType.SET_UP_WALLET_MPIN_VIEW -> {
                // Both entries must match and be four characters long: "1234" and "1234" enable
                // the button, while "1234" and "1243", or "123" and "123", disable it.
                isButtonEnabled.value = enterMpin.value.isNotEmpty() && confirmMpin.value.isNotEmpty() &&
                        enterMpin.value == confirmMpin.value && enterMpin.value.length == 4
            }
            WalletMpinBottomSheetViewType.VALIDATE_MPIN_VIEW -> {
                isButtonEnabled.value = validateMpin.value.length == 4
            }
            WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW -> {
                isButtonEnabled.value = walletMpinOtp.value.length == 6
            }
            else -> isButtonEnabled.value = false
        }
    }

    override fun onChanged(walletMpinEvent: WalletMpinEvent?) {
        // The loading flag is cleared for every event, including null and unmatched ones that fall
        // to the empty else branch.
        showButtonLoadingAnimation.value = false
        when (walletMpinEvent) {
            is WalletMpinEvent.OnOTPSentSuccessfully -> {
                // The toast appears only for a resend, and clearing the flag stops a later send
                // from showing it again.
                if (resendOtpButtonClicked.value) {
                    Toast.makeText(context, walletMpinEvent.message, Toast.LENGTH_SHORT).show()
                    resendOtpButtonClicked.value = false
                }
                bottomSheetUIState.value = WalletMpinBottomSheetViewType.OTP_AUTHENTICATION_VIEW
                updateButtonEnabled()
            }
            is WalletMpinEvent.OnMpinSetSuccessfully -> {
                setMpinApiSuccessMessage.value = walletMpinEvent.message
                appUtils.userPreferences.putBooleanInUserPreference("is_set_txn_mpin", false)
                bottomSheetUIState.value = WalletMpinBottomSheetViewType.MPIN_SUCCESSFULLY_SET_UP_VIEW
                updateButtonEnabled()
            }
            is WalletMpinEvent.OnSetMpinErrorOccurred -> setMpinErrorMessage.value = walletMpinEvent.errorMessage
            is WalletMpinEvent.OnMpinSetFailed -> {
                // The failure text goes into setMpinApiSuccessMessage, the same field that holds
                // the success message.
                setMpinApiSuccessMessage.value = walletMpinEvent.errorMessage
                bottomSheetUIState.value = WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW
            }
            else -> {}
        }
    }
}
