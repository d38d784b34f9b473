/*
 * Drives the onboarding welcome screen. The Compose state holds the typed mobile number and uses
 * this view model as its listener, so UI input reaches setMobileNumber and onNext. onNext saves
 * the number, asks the repository about the user, and turns the reply into one-off WelcomeEvent
 * values. These go through a channel that the screen collects as a flow. Loading events bracket
 * the request, and the reply's status picks which screen or popup comes next.
 */
package com.zaldaVia.features.onboarding.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zaldaVia.features.onboarding.compose.OnWelcomeScreenChangeListener
import com.zaldaVia.features.onboarding.compose.WelcomeScreenState
import com.zaldaVia.features.onboarding.repository.WelcomeRepository
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.trackCrashalyticsCrashConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WelcomePageViewModel(
    private val appPreferences: AppPreferences,
    private val welcomeRepository: WelcomeRepository,
    private val appUtils: AppUtils,
) : OnBoardingBaseViewModel(), OnWelcomeScreenChangeListener {
    /**
     * Holds the lookup started by onNext, so a tap while it is still active starts nothing new.
     */
    private var existingJob: Job? = null
    /**
     * Channel() with no capacity has no buffer, so each send suspends until the screen collects
     * it. receiveAsFlow hands each event to only one collector.
     */
    private val _welcomeEvent: Channel<WelcomeEvent> = Channel()
    private val _screenState = mutableStateOf(WelcomeScreenState(listener = this))
    val screenState: State<WelcomeScreenState> = _screenState
    val welcomeEvent: Flow<WelcomeEvent>
        get() = _welcomeEvent.receiveAsFlow()

    override fun onNext() {
        // Runs on every call, even when a request is already active and no new lookup is launched.
        appPreferences.putStringInOtherPreference("login_user", screenState.value.mobileNumber)
        // Only one lookup at a time; a running request is not restarted
        if (existingJob == null || existingJob?.isActive == false) {
            existingJob = viewModelScope.launch {
                _welcomeEvent.send(WelcomeEvent.ShowLoading)
                welcomeRepository.getUserInfo(screenState.value.mobileNumber)
                    .also {
                        // also runs before the reply is handled, so HideLoading is sent whatever
                        // the outcome.
                        _welcomeEvent.send(WelcomeEvent.HideLoading)
                    }.handleResponseWithMessage {resData, message ->
                        trackCrashalyticsCrashConfig(resData.plUserId)
                        // True when the reply has no walletStatus. Only the "pending" branch reads
                        // it.
                        val isWalletRecord = resData.walletStatus == null
                        resData.deviceInfo?.appUpdate?.let {
                            appUtils.saveAppUpdateToPreference(it)
                        }
                        // A null or empty status leads to the password screen with the typed
                        // number. A non-empty status other than the three listed sends no event.
                        if (!TextUtils.isEmpty(resData.status)) {
                            when (resData.status) {
                                "blocked" -> {
                                    _welcomeEvent.send(WelcomeEvent.ShowBlockedPopup(message))
                                }
                                "active" -> {
                                    _welcomeEvent.send(WelcomeEvent.LaunchLoginScreen(
                                        resData.fullName.orEmpty(),
                                        screenState.value.mobileNumber
                                    ))
                                }
                                "pending" -> {
                                    // A pending user whose walletStatus is set gets no event. Here
                                    // the number comes from the reply, not from the typed input.
                                    if(isWalletRecord) {
                                        _welcomeEvent.send(WelcomeEvent.LaunchPasswordScreen(resData.mobileNumber.orEmpty()))
                                    }
                                }
                            }
                        } else {
                            _welcomeEvent.send(WelcomeEvent.LaunchPasswordScreen(screenState.value.mobileNumber))
                        }
                    }
            }
        }
    }

    override fun setMobileNumber(newVal: String) {
        // take(10) keeps at most ten characters, so "98765432101" becomes "9876543210". Shorter
        // input is stored unchanged.
        _screenState.value = screenState.value.copy(mobileNumber = newVal.take(10))
    }

    sealed class WelcomeEvent {
        object ShowLoading : WelcomeEvent()
        object HideLoading : WelcomeEvent()
        class ShowBlockedPopup(val message: String): WelcomeEvent()
        class LaunchLoginScreen(val firstName: String, val mobileNumber: String): WelcomeEvent()
        class LaunchPasswordScreen(val mobileNumber: String): WelcomeEvent()
        class RegisterSuccess(val number: String) : WelcomeEvent()
    }
}
