/*
 * Holds the state of a screen where the user enters a password or an OTP for a mobile number taken
 * from saved state. The screen calls the listener methods, and each one replaces the whole state
 * with a modified copy. A coroutine watches the OTP flag and asks the repository to send an OTP
 * whenever the flag turns on. Loading and success events go out through a channel.
 */
package com.zaldaVia.features.onboarding.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldaVia.features.onboarding.compose.PasswordOrOtpListener
import com.zaldaVia.features.onboarding.compose.PasswordOrOtpScreenState
import com.zaldaVia.features.onboarding.repository.PORepository
import com.zaldaVia.model.RaltevoSendOTPRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PasswordOrOtpScreenViewModel(
    private val poRepository: PORepository,
    savedStateHandle: SavedStateHandle
) : OnBoardingBaseViewModel(), PasswordOrOtpListener {

    companion object {
        const val KEY_MOBILE_NUMBER = "mobile_number"
        const val KEY_LAUNCH_TYPE = "launch_type "
    }

    sealed class POEvent {
        object ShowLoading : POEvent()
        object HideLoading : POEvent()
        object OtpSuccess : POEvent()
    }

    /**
     * The channel is unbuffered, so each send suspends until the screen collects it, and
     * receiveAsFlow gives each event to one collector only.
     */
    private val _poEvent = Channel<POEvent>()
    val poEvent: Flow<POEvent>
        get() = _poEvent.receiveAsFlow()

    private val _screenState: MutableState<PasswordOrOtpScreenState>

    init {
        val mobNumber = savedStateHandle.get<String>(KEY_MOBILE_NUMBER) ?: ""
        val launchType = savedStateHandle.get<String>(KEY_LAUNCH_TYPE) ?: ""
        // Keys that are missing fall back to empty strings, and passing this as the listener sends
        // the screen's callbacks back into this view model.
        _screenState = mutableStateOf(
            PasswordOrOtpScreenState(
                listener = this,
                mobileNumber = mobNumber,
                launchType = launchType
            )
        )
        viewModelScope.launch {
            // Request an OTP each time the screen switches into OTP mode
            snapshotFlow { screenState.value.isOtp }.distinctUntilChanged().collectLatest {
                if (!it) return@collectLatest
                _poEvent.send(POEvent.ShowLoading)
                val result = poRepository.sendOTP(
                    RaltevoSendOTPRequest(
                        mobileNumber = screenState.value.mobileNumber,
                        type = screenState.value.launchType
                    )
                )
                // OtpSuccess is sent only from inside the handleResponse block, while HideLoading
                // is sent afterwards either way.
                result.handleResponse {
                    _poEvent.send(POEvent.OtpSuccess)
                }
                _poEvent.send(POEvent.HideLoading)
            }
        }
    }

    val screenState: State<PasswordOrOtpScreenState>
        get() = _screenState

    /** A message the screen shows once as a toast. */
    val toastMessage: LiveData<String> = MutableLiveData()

    override fun setPasswordOrOtp(newVal: String) {
        _screenState.value = screenState.value.copy(passwordOrOtp = newVal)
    }

    override fun onContinue() {
        TODO("Not yet implemented")
    }

    override fun toggleIsOtp() {
        // A flip from false to true makes the watcher in init send an OTP, and a flip back to
        // false sends nothing.
        _screenState.value = screenState.value.copy(isOtp = !screenState.value.isOtp)
    }

    override fun toggleShowEditText() {
        _screenState.value = screenState.value.copy(showEditText = !screenState.value.showEditText)
    }
}
