/*
 * Drives the profile screen's network actions. Each public method launches a coroutine in
 * viewModelScope and wraps the repository call with ShowLoading and HideLoading on the event
 * stream. A success then becomes a ProfileEvent or a LiveData update, and an error state goes to
 * handleError. The fetched profile is kept in _profileData for getProfileData observers. One-off
 * outcomes go through _event, and local authentication toggles go through localAuthSwitchEvent. In
 * every method hideLoading runs before the result is handled, so HideLoading precedes that call's
 * outcome event.
 */
package com.zaldaVia.features.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.profile.data.model.ChangeVpaStatusRequest
import com.zaldaVia.features.profile.data.model.LocalAuthSwitchRequest
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    val isFirstLaunch = AtomicBoolean(true)
    /**
     * Shared by all calls for loading, success and error outcomes; it is written with .value, so
     * writes happen on the main thread that the coroutines are launched on.
     */
    private val _event = SingleLiveData<ProfileEvent>()
    val event: LiveData<ProfileEvent> = _event
    private val _profileData = MutableLiveData<UserProfileResponse>()
    /**
     * Signals a successful local authentication toggle by posting a new Event wrapper with a Unit
     * payload.
     */
    private val _localAuthSwitchEvent = MutableLiveData<Event<Unit>>()
    val localAuthSwitchEvent = _localAuthSwitchEvent

    private fun hideLoading() {
        _event.value = ProfileEvent.HideLoading
    }

    private fun showLoading() {
        _event.value = ProfileEvent.ShowLoading
    }

    private fun handleProfileSuccess(genericResponse: GenericResponse<UserProfileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            val response = genericResponse.data
            // The profile is stored before FetchProfileSuccess is emitted, so a getProfileData
            // observer sees the new value by the time the event arrives.
            _profileData.value = response
            _event.value = ProfileEvent.FetchProfileSuccess(response)
        }
    }

    // Maps the server response code of a VPA status change to a profile event
    private fun handleVpaStatus(genericResponse: GenericResponse<Any>, enable: Boolean) {
        // With code 0 the enable flag picks the event, so enable=false gives UPIDisabledSuccess
        // with the server message, while any unlisted code falls through to ShowBottomDialogPopup.
        when (genericResponse.code) {
            0 -> _event.value =
                if (enable) ProfileEvent.UPIEnabledSuccess(genericResponse.message)
                else ProfileEvent.UPIDisabledSuccess(genericResponse.message)
            100054, 2343499 -> _event.value = ProfileEvent.InvalidMPIN(genericResponse.message)
            100532,
            424771 -> _event.value = ProfileEvent.MPinMaxLimitReached(genericResponse.message)
            else -> _event.value = ProfileEvent.ShowBottomDialogPopup(genericResponse.message)
        }
    }

    private fun handleChatSettingSuccess(genericResponse: GenericResponse<ChatSettingResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = ProfileEvent.FetchChatSettingSuccess(genericResponse.data)
        }
    }

    private fun logoutEvent() {
        _event.value = ProfileEvent.Logout
    }

    fun changeVpaStatus(mPIN: String? = null, enable: Boolean) {
        // Unlike the other methods, the loading event is emitted synchronously on the caller
        // before the coroutine starts.
        showLoading()
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result =
                profileRepository.changeVpaStatus(ChangeVpaStatusRequest(mPIN, if (enable) "enable" else "disable"))
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleVpaStatus(result.value, enable)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun getChatSetting() {
        // No loading events are emitted around the chat setting fetch.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = profileRepository.getChatSetting()) {
                is ResultType.Success -> {
                    handleChatSettingSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    /**
     * Returns the backing MutableLiveData typed as read-only LiveData.
     */
    fun getProfileData(): LiveData<UserProfileResponse> {
        return _profileData
    }

    fun getProfile() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            showLoading()
            val result = profileRepository.getProfile()
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleProfileSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun logoutUser() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            showLoading()
            val result = profileRepository.logout()
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    // Logout is emitted only on a Success result, without looking at the response
                    // body.
                    logoutEvent()
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun switchLocalAuth(enable: Boolean) {

        // No dispatcher is passed, so viewModelScope's default main dispatcher applies here.
        viewModelScope.launch {
            showLoading()
            val result = profileRepository.switchLocalAuth(LocalAuthSwitchRequest(enable))
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    // There is no dedicated handler for this call, so the response code and
                    // message are checked inline, and the event is posted only from the success
                    // block.
                    checkForApiSuccess(result.value.code, result.value.message) {
                        _localAuthSwitchEvent.postValue(Event(Unit))
                    }
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

}
