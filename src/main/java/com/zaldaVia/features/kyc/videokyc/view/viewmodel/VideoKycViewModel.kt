/*
 * Drives the video KYC screen: each public fetch launches a coroutine on dispatchersProvider.main,
 * calls one repository and hands a success result to a private handler, which passes the response
 * code and message to checkForApiSuccess before posting a KycEvent. Error results all go to
 * handleError. Results reach the UI through the event stream, plus refId, which is Compose state
 * set when initiation succeeds. getVideoKycStatus takes its reference as an argument rather than
 * reading that state, so the caller must supply it.
 */
package com.zaldaVia.features.kyc.videokyc.view.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.KycRepository
import com.zaldaVia.features.kyc.model.InitiateVideoKycRequest
import com.zaldaVia.features.kyc.model.InitiateVideoKycResponse
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoKycViewModel(
    private val repository: KycRepository,
    private val transferMoneyRepository: TransferMoneyRepository,
    private val profileRepository: ProfileRepository,
    private val dispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Mutable source that only this class writes, by value assignment inside coroutines launched
     * on dispatchersProvider.main; the UI observes it through the read-only event below.
     */
    private val _event = SingleLiveData<KycEvent>()
    val event: LiveData<KycEvent> = _event

    /**
     * Starts empty and is written only by handleVideoKycInitiateSuccess, so it reads empty until
     * an initiate call succeeds with a non-null payload.
     */
    val refId: MutableState<String> = mutableStateOf("")

    fun getVideoKycStatus(refId:String){
        viewModelScope.launch(dispatchersProvider.main){
            if (!isActive) return@launch
            when(val result=repository.getVideoKycStatusResponse(refId)){
                is ResultType.Success-> {
                    handleGetVideoKycStatusSuccess(result.value)
                }
                is ResultType.Error->{
                    handleError(result.state)
                }
            }
        }
    }

    fun initiateVideoKyc(kycApplicationId:String){
        viewModelScope.launch(dispatchersProvider.main){
            if (!isActive) return@launch
            val request=InitiateVideoKycRequest(kycApplicationId)
            when(val result=repository.getVideoKycInitiateResponse(request)){
                is ResultType.Success-> {
                    handleVideoKycInitiateSuccess(result.value)
                }
                is ResultType.Error->{
                    handleError(result.state)
                }
            }
        }
    }

    private fun handleGetVideoKycStatusSuccess(response:GenericResponse<VideoKycStatusResponse>){
        checkForApiSuccess(
            response.code,
            response.message
        ) {
            // A null payload produces no event, so the UI gets neither a success nor an error
            // signal from this branch.
            response.data?.let {
                _event.value=KycEvent.OnVideoStatusSuccess(it)
            }
        }
    }

    private fun handleProfileSuccess(genericResponse: GenericResponse<UserProfileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // Unlike the video handlers, data is forwarded without a null check, so this event may
            // carry null.
            _event.value = KycEvent.FetchProfileSuccess(genericResponse.data)
        }
    }

    private fun handleVideoKycInitiateSuccess(response:GenericResponse<InitiateVideoKycResponse>){
        checkForApiSuccess(
            response.code,
            response.message
        ) {
            response.data?.let {
                // refId is stored before the event is posted, so an observer reacting to
                // OnVideoInitiateSuccess already sees the new value; a null payload leaves the
                // previous value in place.
                refId.value = (it).refId.toString()
                _event.value=KycEvent.OnVideoInitiateSuccess(it)
            }
        }
    }

    private fun handleVpaInfoResponse(genericResponse: GenericResponse<VPAInfoResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // Like the profile handler, this forwards data even when it is null.
            _event.value = KycEvent.VpaInfoSuccess(genericResponse.data)

        }
    }


    fun getProfile() {
        viewModelScope.launch(dispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = profileRepository.getProfile()) {
                is ResultType.Error -> handleError(result.state)
                is ResultType.Success -> handleProfileSuccess(result.value)
            }
        }
    }

    fun getVpaInfo() {
        viewModelScope.launch(dispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = transferMoneyRepository.getVpaInfo()) {
                is ResultType.Error -> handleError(result.state)
                is ResultType.Success -> handleVpaInfoResponse(result.value as GenericResponse<VPAInfoResponse>)
            }
        }
    }
}
