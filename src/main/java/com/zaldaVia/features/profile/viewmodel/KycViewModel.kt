/*
 * Loads KYC pending-balance and top-benefits data from ProfileRepository on the main dispatcher
 * and turns each result into a ProfileEvent on a single LiveData. Each request first sets
 * HideLoading, then sets either a data event or an error event mapped by handleError, so observers
 * get two values in that order.
 */
package com.zaldaVia.features.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.profile.data.model.KycPendingBalanceResponse
import com.zaldaVia.features.profile.repository.ProfileRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class KycViewModel(private val profileRepository: ProfileRepository,
                   private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : ViewModel() {

    private val _event = SingleLiveData<ProfileEvent>()
    val event: LiveData<ProfileEvent>
        get() = _event

    /**
     * A when used as an expression without else must be exhaustive, so a new ErrorState subtype
     * has to be mapped here before this compiles.
     */
    private fun handleError(state: ErrorState) {
        _event.value = when (state) {
            is ErrorState.ErrorResponse -> ProfileEvent.ResponseError(state.response)
            is ErrorState.GenericError -> ProfileEvent.APIError(state.exception)
        }
    }



    fun getTopBenefits(request : String){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            viewModelScope.launch(coroutineDispatchersProvider.main) {
                val response = profileRepository.getTopBenefits(request)
                hideLoading()
                when (response) {
                    is ResultType.Error -> handleError(response.state)
                    is ResultType.Success -> handleTopBenefitsResponse(response.value)
                }
            }
        }
    }

    /**
     * When data is null, HideLoading is the only event observers get for this request.
     */
    private fun handleTopBenefitsResponse(genericResponse: GenericResponse<DOFTopBenefitsResponse>){
        genericResponse.data?.let { _event.value = ProfileEvent.TopBenefitsData(it) }
    }
    private fun hideLoading() {
        _event.value = ProfileEvent.HideLoading
    }



    /**
     * Passes the whole GenericResponse rather than its data, so the observer must deal with a null
     * payload itself.
     */
    private fun kycPendingBalanceSuccess(value: GenericResponse<KycPendingBalanceResponse>) {
        _event.value = ProfileEvent.KycPendingBalanceSuccess(value)
    }
    

    fun getKYCPendingBalance() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
          val response = profileRepository.getKYCPendingBalance()
            hideLoading()
            when(response){
                is ResultType.Success -> kycPendingBalanceSuccess(response.value)
                is ResultType.Error -> handleError(response.state)
            }
        }
    }



}
