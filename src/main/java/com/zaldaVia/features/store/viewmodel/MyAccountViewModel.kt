package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.onefreedom.data.network.request.WhatsAppConsentRequest
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.Content
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.api.response.StoreWalletBalanceResponse
import com.zaldaVia.features.store.api.response.WhatsAppConsentResponse
import com.zaldaVia.features.store.event.MyAccountEvent
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.features.store.repository.StoreAccountRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAccountViewModel(
    private val repository: StoreAccountRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val userProfileData: UserProfileData

) : BaseViewModel() {
    private val onProfileUpdateSuccessfully = mutableStateOf(false)
    private val creditLimitExist = mutableStateOf(false)
    private val _event = SingleLiveData<MyAccountEvent>()
    val event: LiveData<MyAccountEvent> = _event
    private  val _contentList = mutableListOf<Content>()
    private val _isExpanded = mutableStateOf(false)
    fun getEvent(): LiveData<MyAccountEvent> {
        return event
    }

    private fun handleUpdateUserprofileSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        // Only code 0 is acted on. Any other code writes no preferences and emits no event.
        if (genericResponse.code == 0) {
            // A missing or non-positive pincode is stored as an empty string. For example, 0 or
            // null gives "", while 110001 gives "110001".
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "pincode",
                if ((genericResponse.data?.defaultPincode ?: 0) > 0) genericResponse.data?.defaultPincode.toString() else ""
            )
            appUtils.userPreferences.appPreferences
                .putStringInOtherPreference(
                    "store_email_id",
                    genericResponse.data?.email ?: ""
                )
            // Gson writes a null data object as the text "null", so this key is overwritten even
            // when the response had no data.
            appPreferences.putStringInOtherPreference(
                "key_pharmacy_profile_response",
                Gson().toJson(genericResponse.data)
            )
            genericResponse.data?.let { userProfileData.updateUserProfile(it) }
            // This is emitted even when data is null, and only after the preferences above have
            // been written, so observers reading them see the new values.
            _event.value = MyAccountEvent.OnProfileUpdatedSuccessfully(genericResponse.message)
        }
    }

    private fun handleUserprofileSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // A passed check with null data emits nothing.
            genericResponse.data?.let { userProfileResponse ->
                _event.value = MyAccountEvent.OnUserProfileSuccess(userProfileResponse)
            }
        }
    }

    private fun handleWalletBalanceResponse(genericResponse: GenericResponse<StoreWalletBalanceResponse>) {
            // A non-zero code, or null data, emits no event and reports no error.
            if(genericResponse.code==0){
            genericResponse.data?.let { storeWalletBalanceResponse ->
                _event.value = MyAccountEvent.OnWalletBalanceSuccess(storeWalletBalanceResponse)
            }
        }
    }
    fun addContent(contents: List<Content>) {
        // Replaces the whole list rather than appending. An empty argument leaves the list empty.
        _contentList.clear()
        _contentList.addAll(contents)
    }

    fun getUpdateUserProfile(request: UpdateProfileRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Stops before the request if the scope was cancelled before this coroutine started.
            if (!isActive) return@launch
            when (val result = repository.getUpdateUserProfile(request)) {
                is ResultType.Success -> {
                    handleUpdateUserprofileSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun getUserProfileInfo() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = repository.getProfileInfo()) {
                is ResultType.Success -> {
                  handleUserprofileSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }
    fun getWalletBalance(storePagination: EPharmacyPagination) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = repository.getWalletBalance(storePagination)) {
                is ResultType.Success -> {
                    handleWalletBalanceResponse(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleWhatsAppConsentSuccess(genericResponse: GenericResponse<WhatsAppConsentResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // data may be null and is forwarded as is.
            _event.value = MyAccountEvent.OnWhatsAppConsentResponseReceived(genericResponse.data)
        }
    }
    private fun handleSetWhatsAppConsentRes(genericResponse: GenericResponse<WhatsAppConsentResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value =
                MyAccountEvent.OnUpdateWhatsAppConsentResponseReceived(genericResponse.data?.message)
        }
    }

    fun getWhatsAppConsent() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = repository.getWhatsAppConsent()) {
                is ResultType.Success -> {
                    handleWhatsAppConsentSuccess(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun setWhatsAppConsent(isSelected: Boolean) {
        // true maps to "OPT_IN" and false to "OPT_OUT".
        val optin = if (isSelected) "OPT_IN" else "OPT_OUT"
        val whatsAppConsentRequest = WhatsAppConsentRequest(optin)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = repository.setWhatsAppConsent(whatsAppConsentRequest)) {
                is ResultType.Success -> {
                 handleSetWhatsAppConsentRes(result.value)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }

    fun setProfileUpdatedSuccessfully() {
        viewModelScope.launch {
            // The flag flips 2000 ms after the call. If the view model is cleared first,
            // viewModelScope cancels this and the flag stays false. Repeated calls each launch
            // their own delay.
            delay(2000)
            onProfileUpdateSuccessfully.value = true
        }
    }

    /**
     * This returns the backing list itself rather than a copy, so a later addContent call changes
     * what earlier callers hold.
     */
    fun getContentList():List<Content>{
        return _contentList
    }

    /**
     * Returns the writable state, so callers can set the flag directly as well as through
     * setProfileUpdatedSuccessfully.
     */
    fun getOnProfileUpdateSuccessfully():MutableState<Boolean>{
        return this.onProfileUpdateSuccessfully
    }

    fun getCreditLimitExist():MutableState<Boolean>{
        return this.creditLimitExist
    }

    fun isExpanded():State<Boolean>{
        return this._isExpanded
    }

    fun updateState(value:Boolean){
        this._isExpanded.value = value
    }

    fun getReferAndEarnInfo(){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = repository.referAFriendInfo()
            withContext(coroutineDispatchersProvider.main){
                when(result){
                    is ResultType.Success->{
                        // A successful result with null data emits no event.
                        result.value.data?.let {
                                    _event.value = MyAccountEvent.OnReferAFriendInfo(it)
                                }
                    }
                    is ResultType.Error->{
                        // Errors here go through handleErrorResponse, while the other calls in
                        // this class use handleError.
                        handleErrorResponse(result.state)
                    }
                }
            }
        }
    }
}
