/*
 * Runs three independent requests, each started by assigning its arguments to a MutableLiveData
 * trigger that a switchMap turns into a fresh liveData block emitting Loading, then the repository
 * result. A new trigger value replaces the previous block, so observers see only the latest
 * request. The triggers keep the arguments so the getters can read them back when a result
 * arrives. The setters assign value, so they must run on the main thread.
 */
package com.zaldaVia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.zaldaVia.common.ApiRepository
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.CardSuperSaverData
import com.zaldaVia.model.PushEventResponse
import com.zaldaVia.model.UserProfileResponse

class WebViewModel(apiRepository: ApiRepository) : BaseViewModel() {

    private val _fetchProfileData = MutableLiveData<Pair<CardSuperSaverData?, Boolean>?>()
    val profileInfo: LiveData<Event<ApiResult<UserProfileResponse>>> = _fetchProfileData.switchMap {
        liveData {
            emit(ApiResult.Loading)
            emit(apiRepository.getProfileInfo())
        }.mapToApiResult().mapToEvent()
    }

    /**
     * Clears the stored pair, so the two getters below return null and false until the next fetch.
     */
    fun emptyProfileData() {
        _fetchProfileData.value = null
    }

    fun fetchProfileInfo(cardSuperSaverData: CardSuperSaverData?, isFromUpdateKycHandler: Boolean) {
        _fetchProfileData.value = Pair(cardSuperSaverData, isFromUpdateKycHandler)
    }

    fun getCardSuperSaverData() = _fetchProfileData.value?.first

    fun isFromUpdateKycHandler() = _fetchProfileData.value?.second ?: false

    private val _getEventData = MutableLiveData<Triple<String, String, String>?>()
    val getEventResponse: LiveData<Event<ApiResult<PushEventResponse>>> = _getEventData.switchMap {
        liveData {
            emit(ApiResult.Loading)
            // Only the event name goes to the repository; attributes and type stay in the trigger
            // for the getters.
            emit(apiRepository.getEvent(it?.first ?: ""))
        }.mapToApiResult().mapToEvent()
    }

    fun getEvent(eventName: String, attributes: String, eventType: String) {
        _getEventData.value = Triple(eventName, attributes, eventType)
    }

    fun emptyGetEventData() {
        _getEventData.value = null
    }

    fun getAttributes() = _getEventData.value?.second ?: ""

    fun getEventName() = _getEventData.value?.first ?: ""

    fun getEventType() = _getEventData.value?.third ?: ""

    private val _saveEventData = MutableLiveData<String>()
    /**
     * The trigger value is passed straight to saveEvent as the event name.
     */
    val saveEventResponse: LiveData<Event<ApiResult<Any>>> = _saveEventData.switchMap {
        liveData {
            emit(ApiResult.Loading)
            emit(apiRepository.saveEvent(it))
        }.mapToApiResult().mapToEvent()
    }

    fun saveEvent(eventName: String) {
        _saveEventData.value = eventName
    }

    /**
     * Returns an empty string before any saveEvent call.
     */
    fun getSaveEventName() = _saveEventData.value ?: ""

}
