/*
 * ViewModel behind a pharmacy store home screen that runs pincode checks, default-pincode saves,
 * address loading, scratch-card fetch and claim, and profile fetch and update through
 * PharmacyHomeRepository. Each public call launches on viewModelScope with the main dispatcher,
 * awaits a ResultType, and sends Success to a handler and Error to an error mapper. Handlers treat
 * response code 0 as success and turn the result into a PharmacyHomeEvent on one of several
 * SingleLiveData channels. A successful profile response is written to preferences as the pincode,
 * the email and a Gson JSON copy, and it is also pushed into the shared UserProfileData.
 * Construction may start a one-time pincode sync followed by a profile refresh.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.order.api.request.ScratchCardClaimRequest
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.CheckPinCodeResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.event.PharmacyHomeEvent
import com.zaldaVia.features.store.repository.PharmacyHomeRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.CoroutineDispatchersProvider
import prefs.AppPrefsReader
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PharmacyHomeViewModel(private val pharmacyRepository: PharmacyHomeRepository,
                            private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
                            private val appUtils: AppUtils,
                            private val appPreferences: AppPreferences,
                            private val isFromHomeScreen: Boolean = false,
                            private val userProfileData: UserProfileData
) :
    BaseViewModel() {
    /**
     * Carries the scratch-card outcomes: the fetched card data, a successful claim, or
     * OnScratchCardFailed with the server message.
     */
    private val _event = SingleLiveData<PharmacyHomeEvent>()
    val event: LiveData<PharmacyHomeEvent> = _event
    private val _cartEvent: SingleLiveData<PharmacyHomeEvent> = SingleLiveData()
    val cartEvent: LiveData<PharmacyHomeEvent> = _cartEvent
    /**
     * Receives PinCodeSuccess or PinCodeErrorMessage from both the pincode check and the
     * default-pincode save, and EmptyEvent when it is cleared.
     */
    private val _pinCodeEvent = SingleLiveData<PharmacyHomeEvent>()
    val pinCodeEvent: LiveData<PharmacyHomeEvent> = _pinCodeEvent

    private val _addressesEvent = SingleLiveData<PharmacyHomeEvent>()
    val addressesEvent: LiveData<PharmacyHomeEvent> = _addressesEvent

    private val _profileEvent = SingleLiveData<PharmacyHomeEvent>()
    val profileEvent: LiveData<PharmacyHomeEvent> = _profileEvent

    /**
     * Transport and response errors from the pincode, scratch-card and address calls all arrive
     * here as ErrorEvent, separate from the base error channel used for profile calls.
     */
    private val _pinCodeErrorEvent = SingleLiveData<ErrorEvent>()
    val pinCodeErrorEvent: LiveData<ErrorEvent> = _pinCodeErrorEvent

    /**
     * Profile fetch and update results; a successful update posts two events in a row on this one
     * channel.
     */
    private val _userProfileResponseEvent = SingleLiveData<PharmacyHomeEvent>()
    val userProfileResponseEvent: LiveData<PharmacyHomeEvent> = _userProfileResponseEvent

    private val _isHomeSet = MutableLiveData(false)

    /**
     * Starts from the stored "pincode" preference, or "" when none is stored. The profile handlers
     * write that preference later but do not update this LiveData.
     */
    private val _pinCode = MutableLiveData(AppPrefsReader.readOtherPreference(appUtils, "pincode") ?: "")
    val pinCode: LiveData<String>
        get() = _pinCode

    var isGenderPopupShow: MutableState<Boolean> = mutableStateOf(false)
    var scratchCardRewardData: MutableState<ScratchCardResponse?> = mutableStateOf(null)


    init {
        // Push the locally stored pincode to the server once when a sync was requested
        if (appUtils.isStoreSessionExists(appPreferences) && appUtils.userPreferences.getBooleanFromUserPreference("sync_pincode")) {
            // The flag is removed before the network calls start, so the sync runs once per flag,
            // even if the request later fails.
            appUtils.userPreferences.removePreferencesFromUserPreference("sync_pincode")
            (AppPrefsReader.readOtherPreference(appUtils, "pincode") ?: "").let {
                if (it.isNotEmpty()) {
                    // Passing false skips posting to pinCodeEvent, but
                    // setDefaultPinCodeForCustomer still refreshes the profile after a successful
                    // save. With no stored pincode, the profile is fetched directly.
                    setDefaultPinCodeForCustomer(it, false)
                } else {
                    getUserProfileInfo(isFromHomeScreen)
                }
            }
        }

    }

    /**
     * Any code other than 0 posts OnScratchCardFailed with the server message and skips block.
     * Code 0 runs block.
     */
    private fun checkForScratchCardApiSuccess(code: Int, message: String, block: () -> Unit) {
        if (code != 0) {
            _event.value = PharmacyHomeEvent.OnScratchCardFailed(errorMessage = message)
        } else {
            block()
        }
    }

    private fun handleClaimScratchCardSuccess(genericResponse: GenericResponse<ScratchCardResponse>) {
        // A success with null data posts nothing on _event.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = PharmacyHomeEvent.OnScratchCardClaimSuccess(it)
            }
        }
    }

    private fun handleScratchCardSuccess(deeplink: Boolean, genericResponse: GenericResponse<ScratchCardResponse>) {
        // The deeplink flag is passed into the success event so observers can tell how the fetch
        // was started. Null data posts nothing.
        checkForScratchCardApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.value = PharmacyHomeEvent.OnScratchCardDataReceivedSuccess(deeplink, it)
            }
        }
    }

    /**
     * Code 0 forwards the data even when it is null. Every other code posts the server message.
     */
    private fun handleCheckPinCode(genericResponse: GenericResponse<CheckPinCodeResponse>) {
        when (genericResponse.code) {
            0 -> {
                val response: CheckPinCodeResponse? = genericResponse.data

                _pinCodeEvent.value = PharmacyHomeEvent.PinCodeSuccess(response)
            }
            else -> {
                _pinCodeEvent.value = PharmacyHomeEvent.PinCodeErrorMessage(genericResponse.message)
            }
        }
    }

    private fun handleCustomerPinCode(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        when (genericResponse.code) {
            0 -> {
                // The saved profile's defaultPincode is wrapped into a CheckPinCodeResponse as a
                // string, for example 560001 becomes "560001". This lets pinCodeEvent observers
                // handle a save the same way as a check. Null data gives a null string.
                val response: CheckPinCodeResponse? = CheckPinCodeResponse(genericResponse.data?.defaultPincode?.toString())

                _pinCodeEvent.value = PharmacyHomeEvent.PinCodeSuccess(response)
            }
            else -> {
                _pinCodeEvent.value = PharmacyHomeEvent.PinCodeErrorMessage(genericResponse.message)
            }
        }
    }

    private fun handleUserAddressResponse(genericResponse: GenericResponse<EPharmacyAddressesResponse>) {
        when (genericResponse.code) {
            0 -> {

                val response: EPharmacyAddressesResponse? = genericResponse.data
                _addressesEvent.value = PharmacyHomeEvent.CustomerAddressSuccess(response)
            }
            else -> {
                _addressesEvent.value = PharmacyHomeEvent.CustomerProfileErrorMessage(genericResponse.message)
            }
        }
    }

    private fun handleUpdateUserprofileSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        when (genericResponse.code) {
            0 -> {
                // A defaultPincode of 0 or less is stored as "", for example 0 gives "" and 411001
                // gives "411001". Null data also stores "".
                appUtils.userPreferences.appPreferences.putStringInOtherPreference("pincode", genericResponse.data?.let { if (it.defaultPincode > 0) it.defaultPincode.toString() else "" } ?: "")
                appUtils.userPreferences.appPreferences.putStringInOtherPreference("store_email_id", genericResponse.data?.email ?: "")
                // Gson writes null data as the text "null".
                appPreferences.putStringInOtherPreference("key_pharmacy_profile_response", Gson().toJson(genericResponse.data))
                genericResponse.data?.let { response ->
                    _userProfileResponseEvent.value = PharmacyHomeEvent.OnProfileResponseSuccess(response)
                    userProfileData.updateUserProfile(response)
                }
                // This is posted after the profile event, and it is posted even when data is null.
                // A non-zero code posts no event from this handler.
                _userProfileResponseEvent.value = PharmacyHomeEvent.OnProfileUpdatedSuccessfully(genericResponse.message)
            }
        }
    }

    private fun handleUserprofileSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>, pharmacyProfileResponse: ((PharmacyProfileResponse?) -> Unit)? = null) {
        when (genericResponse.code) {
            0 -> {
                // The preference writes match the update handler, so a later read of "pincode"
                // reflects the latest profile from either path.
                appUtils.userPreferences.appPreferences.putStringInOtherPreference("pincode", genericResponse.data?.let { if (it.defaultPincode > 0) it.defaultPincode.toString() else "" } ?: "")
                appUtils.userPreferences.appPreferences.putStringInOtherPreference("store_email_id", genericResponse.data?.email ?: "")
                appPreferences.putStringInOtherPreference("key_pharmacy_profile_response", Gson().toJson(genericResponse.data))
                genericResponse.data?.let { response ->
                    _userProfileResponseEvent.value = PharmacyHomeEvent.OnProfileResponseSuccess(response)
                    userProfileData.updateUserProfile(response)
                }
                // The optional callback runs only on code 0, after the preferences and the event
                // are updated. It may receive null.
                pharmacyProfileResponse?.invoke(genericResponse.data)
            }
            else -> {
                // A non-zero code reaches observers as CustomerProfileErrorMessage, not through
                // the base error channel.
                _userProfileResponseEvent.value = PharmacyHomeEvent.CustomerProfileErrorMessage(genericResponse.message)
            }
        }
    }

    /**
     * Maps ErrorState to ErrorEvent for the base error channel. It is used only by the profile
     * fetch and profile update calls.
     */
    override fun handleError(errorState: ErrorState) {
        setErrorEventValue(
            when (errorState) {
                is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(errorState.response)
                is ErrorState.GenericError -> ErrorEvent.APIError(errorState.exception)
            }
        )
    }

    private fun handlePinCodeError(state: ErrorState) {
        _pinCodeErrorEvent.value = when (state) {
            is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(state.response)
            is ErrorState.GenericError -> ErrorEvent.APIError(state.exception)
        }
    }

    /**
     * Address failures are also posted on _pinCodeErrorEvent, with the same mapping as
     * handlePinCodeError.
     */
    private fun handleProfileError(state: ErrorState) {
        _pinCodeErrorEvent.value = when (state) {
            is ErrorState.ErrorResponse -> ErrorEvent.ResponseError(state.response)
            is ErrorState.GenericError -> ErrorEvent.APIError(state.exception)
        }
    }

    /**
     * A claim failure is reported on pinCodeErrorEvent. A non-success code goes through
     * checkForApiSuccess.
     */
    fun claimScratchCard(scratchCardId: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // If the scope is already cancelled when the coroutine starts, it returns without
            // calling the repository.
            if (!isActive) return@launch
            val request = ScratchCardClaimRequest(scratchCardId)
            when (val result = pharmacyRepository.claimScratchCard(request)) {
                is ResultType.Success -> handleClaimScratchCardSuccess(result.value)
                is ResultType.Error -> handlePinCodeError((result.state))
            }
        }
    }

    fun checkPinCodeForNonLoggedIn(pinCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = pharmacyRepository.checkPinCode(pinCode)
            ) {
                is ResultType.Success -> handleCheckPinCode(result.value)
                is ResultType.Error -> handlePinCodeError(result.state)
            }
        }
    }

    fun setDefaultPinCodeForCustomer(pinCode: String, shouldCallPromotionApi: Boolean) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // pinCode must be a string of digits that fits in an Int. Otherwise toInt throws
            // before any request is sent.
            val request = PinCodeRequest(pinCode.toInt())
            when (val result = pharmacyRepository.setDefaultPinCodeForCustomer(request)
            ) {
                is ResultType.Success -> {
                    // The success event is posted only when the caller asks for it. The profile is
                    // always refetched, so the stored pincode and the user profile follow the
                    // saved value.
                    if (shouldCallPromotionApi) {
                        handleCustomerPinCode(result.value)
                    }
                    // The refetch uses the constructor's isFromHomeScreen, not an argument of this
                    // call.
                    getUserProfileInfo(isFromHomeScreen)
                }
                is ResultType.Error -> handlePinCodeError(result.state)
            }
        }
    }

    fun getCustomerAddresses() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = pharmacyRepository.getAddresses()
            ) {
                is ResultType.Success -> handleUserAddressResponse(result.value)
                is ResultType.Error -> handleProfileError(result.state)

            }
        }
    }

    /**
     * deeplink and referralCode are passed to the repository unchanged. deeplink is also echoed in
     * the success event.
     */
    fun getScratchCard(deeplink: Boolean = false, referralCode: String? = null) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = pharmacyRepository.getScratchCard(deeplink, referralCode)
            ) {
                is ResultType.Success -> handleScratchCardSuccess(deeplink, result.value)
                is ResultType.Error -> handlePinCodeError(result.state)
            }
        }
    }

    /**
     * Posting EmptyEvent replaces the last pincode result, so a previous PinCodeSuccess or error
     * is not acted on again.
     */
    fun emptyPinCodeEvent() {
        _pinCodeEvent.value = PharmacyHomeEvent.EmptyEvent
    }

    /**
     * This parameter shadows the constructor property and defaults to false, so callers who omit
     * it do not get the constructor value.
     */
    fun getUserProfileInfo(isFromHomeScreen: Boolean = false, pharmacyProfileResponse: ((PharmacyProfileResponse?) -> Unit)? = null) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result =
                pharmacyRepository.getProfileInfo(isFromHomeScreen)) {
                is ResultType.Success -> handleUserprofileSuccess(result.value, pharmacyProfileResponse)
                is ResultType.Error -> handleError(result.state)
            }

        }
    }

    fun getUpdateUserProfile(request: UpdateProfileRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = pharmacyRepository.getUpdateUserProfile(request)) {

                is ResultType.Success -> handleUpdateUserprofileSuccess(result.value)
                is ResultType.Error -> handleError(result.state)

            }
        }
    }

    /**
     * Changes only the observable value. The "pincode" preference is not written here.
     */
    fun setPinCode(pincode: String) {
        _pinCode.value = pincode
    }

    fun setHomeScreen(value: Boolean) {
        _isHomeSet.value = value
    }

}
