/*
 * Runs the wallet MPIN setup flow: it asks the repository to send an OTP or to set a new MPIN, and
 * turns each server reply into a WalletMpinEvent or an error popup. Each public call launches on
 * the main dispatcher. A Success result goes to a handler that routes on the response code, and an
 * Error result goes to the inherited handleError. Every event posted on _event is set and then
 * reset to null straight away.
 */
package com.zaldaVia.features.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.repository.TwoFactorAuthRepository
import com.zaldaVia.features.transfermoney.model.SetMpinRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TwoFactorAuthViewModel(
    private val repository: TwoFactorAuthRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    /**
     * Only the view model writes here; the screen observes the read-only event view.
     */
    private val _event = SingleLiveData<WalletMpinEvent>()
    val event: LiveData<WalletMpinEvent> = _event

    /**
     * Routes an OTP reply by code: 6114 posts OnMpinSetFailed, 0 runs onSuccess, and any other
     * code shows the server message in a bottom dialog.
     */
    private fun checkSendWalletOtpApiSuccess(code: Int, message: String, onSuccess: () -> Unit) {
        when (code) {
            6114 -> {
                _event.value = WalletMpinEvent.OnMpinSetFailed(message)
                _event.value = null
            }
            0 -> {
                onSuccess.invoke()
            }
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
        }
    }

    /**
     * Routes an MPIN reply by code: for example, 100039 posts OnSetMpinErrorOccurred with the
     * server message, 6114 posts OnMpinSetFailed, and 0 runs onSuccess.
     */
    private fun checkWalletMPinApiSuccess(code: Int, message: String, onSuccess: () -> Unit) {
        when (code) {
            // Server codes reported to the screen as an MPIN error
            5113,
            100044,
            100039,
            100043,
            100041 -> {
                _event.value = WalletMpinEvent.OnSetMpinErrorOccurred(message)
                _event.value = null
            }
            6114 -> {
                _event.value = WalletMpinEvent.OnMpinSetFailed(message)
                _event.value = null
            }

            0 -> {
                onSuccess.invoke()
            }
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
                // Clears the inherited singleErrorEvent after the popup is raised.
                singleErrorEvent.value = null
            }
        }
    }

    fun setWalletMpin(request: SetMpinRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the repository call if the scope was cancelled before the coroutine started.
            if (!isActive) return@launch
            val result = repository.setMpin(request)
            when (result) {
                is ResultType.Success -> handleSetWalletMpinSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * On code 0, reports OnOTPSentSuccessfully with the server message.
     */
    private fun handleSendSetMpinOTPSuccess(response: GenericResponse<Any>) {
        checkSendWalletOtpApiSuccess(response.code, response.message) {
            _event.value = WalletMpinEvent.OnOTPSentSuccessfully(response.message)
            _event.value = null
        }
    }

    /**
     * On code 0, reports OnMpinSetSuccessfully with the server message.
     */
    private fun handleSetWalletMpinSuccess(response: GenericResponse<Any>) {
        checkWalletMPinApiSuccess(response.code, response.message) {
            _event.value = WalletMpinEvent.OnMpinSetSuccessfully(response.message)
            _event.value = null
        }
    }

    fun sendSetMpinOTP() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val result = repository.sendMpinOtp()
            when (result) {
                is ResultType.Success -> handleSendSetMpinOTPSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }
}
