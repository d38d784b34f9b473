/*
 * Loads a user's referral data, shows their earnings, fetches promotional offers and generates
 * referral links, all through the repository and exposed as LiveData. Control runs in a chain:
 * getRegisteredUsers gets or reuses the registered-users response, onReferralResponse updates the
 * earnings state and calls getOffers, and onOfferReceived flattens the offers into one event. When
 * a promo is clicked, itemCallback emits an event and requests a link, which comes back through
 * onLinkGenerated. Each success value is passed with one of these callbacks to
 * handleGenericResponse, and each error goes to handleErrorResponse. The separate howToReferData
 * stream loads its content on its own.
 */
package com.zaldaVia.features.referral.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.referral.data.network.response.ReferralLinkResponse
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.referral.model.ReferralLinkRequest
import com.zaldaVia.features.referral.repository.ReferralRepository
import com.zaldaVia.features.referral.viewmodel.event.ReferralEvent
import com.zaldaVia.features.rewards.data.network.response.OffersResponse
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferralViewModel constructor(
    private val repository: ReferralRepository,
    private val dispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    /**
     * Null until the first response reaches onReferralResponse; once it is set, getRegisteredUsers
     * reuses it instead of calling the repository again.
     */
    private var registeredUsersResponse: RegisteredUsersResponse? = null
    private val _event = SingleLiveData<ReferralEvent>()
    val event: LiveData<ReferralEvent> = _event

    private val _referralAmountLiveData = MutableLiveData<Double>()
    val referralAmountLiveData: LiveData<Double> = _referralAmountLiveData


    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

   /**
    * Starts false, so the history view reads as empty until earnings arrive.
    */
   private val _isHistoryPresent = MutableLiveData(false)
    val isHistoryPresent: LiveData<Boolean> = _isHistoryPresent


    /**
     * Click handler for promo items: it emits the click event, then uses the item's title as the
     * referral type code.
     */
    val itemCallback: (PromotionalFeed) -> Unit = { item ->
        _event.value = ReferralEvent.OnPromoClicked(item)
        generateReferralLink(item.title)
    }

    private fun generateReferralLink(referralTypeCode: String) {
        val referralLinkRequest = ReferralLinkRequest(referralTypeCode)
        viewModelScope.launch(dispatchersProvider.main) {
            _event.postValue(ReferralEvent.ShowLoading)
            val type = repository.generateReferralLink(referralLinkRequest)
            _event.postValue(ReferralEvent.HideLoading)
            // Handles the result on the main dispatcher because the callbacks set LiveData values
            // directly and are marked @MainThread.
            withContext(dispatchersProvider.main) {
                when (type) {
                    is ResultType.Success -> {
                        handleGenericResponse(
                            type.value, ::onLinkGenerated
                        )
                    }
                    is ResultType.Error -> {
                        handleErrorResponse(type.state)
                    }
                }
            }
        }
    }
    @MainThread
    internal fun onOfferReceived(response: OffersResponse){
        // Adds each offer's promotionalFeed in order, so an empty allOffers emits an empty list.
        val i : MutableList<PromotionalFeed> = mutableListOf()
        response.allOffers.forEach { o ->
            i.addAll(o.promotionalFeed)
        }
        _event.value = ReferralEvent.OnPromoFetched(i)
    }
    @MainThread
    internal fun onReferralResponse(response: RegisteredUsersResponse) {
        // Caches the response first, so later calls take the cached path; offers are fetched again
        // every time this runs, including on that path.
        this.registeredUsersResponse = response
        updateHistory(response.totalEarnings)
        updateTotalEarning(response.totalEarnings)
        getOffers()
    }

    fun getRegisteredUsers() {
        showShimmerLoading(true)
        if(registeredUsersResponse == null) {
            viewModelScope.launch(dispatchersProvider.main) {
                _event.postValue(ReferralEvent.ShowLoading)
                val type = repository.getRegisteredUsers()
                _event.postValue(ReferralEvent.HideLoading)
                withContext(dispatchersProvider.main) {
                    // Hides the shimmer before checking the result, so it also goes away on error.
                    showShimmerLoading(false)
                    when (type) {
                        is ResultType.Success -> {
                            handleGenericResponse(
                                type.value, ::onReferralResponse
                            )
                        }
                        is ResultType.Error -> {
                            handleErrorResponse(type.state)
                        }
                    }
                }
            }
        } else {
            // Reuse the cached response instead of fetching again
            showShimmerLoading(false)
            // Running the callback again re-emits earnings and history, and fetches offers again.
            registeredUsersResponse?.let { onReferralResponse(it) }
        }
    }
    private fun getOffers() {
        viewModelScope.launch(dispatchersProvider.main) {
            _event.postValue(ReferralEvent.ShowLoading)
            // A fixed identifier string picks which offers the repository returns.
            val type = repository.getOffers("Android-APP-RALTEVO-REFERRAL")
            _event.postValue(ReferralEvent.HideLoading)
            withContext(dispatchersProvider.main) {
                when (type) {
                    is ResultType.Success -> {
                        handleGenericResponse(
                            type.value, ::onOfferReceived
                        )
                    }
                    is ResultType.Error -> {
                        handleErrorResponse(type.state)
                    }
                }
            }
        }
    }

    @MainThread
    internal fun onLinkGenerated(response: ReferralLinkResponse){
        _event.value = ReferralEvent.OnLinkGenerated(response)
    }
    @MainThread
    internal fun showShimmerLoading(show: Boolean){
        _isLoading.value = show
    }
    @MainThread
    private fun updateHistory (totalEarning :Double){
        // For example, 0.0 or a negative total gives false, and 12.5 gives true.
        _isHistoryPresent.value = totalEarning > 0.0
    }
    @MainThread
    private fun updateTotalEarning (earning :Double){
        _referralAmountLiveData.value = earning
    }
    /**
     * The liveData builder runs when the stream is first observed: it emits Loading, then the
     * repository result. The map step passes Loading through unchanged. It converts a non-null
     * Finished value through handleResultType, and a null value stays null.
     */
    val howToReferData: LiveData<ApiResult<DOFTopBenefitsResponse>> = liveData {
        emit(ApiResult.Loading)
        emit(repository.getHowToRefer())
    }.map {
        when (it) {
            is ApiResult.Loading -> it
            is ApiResult.Finished -> ApiResult.Finished(it.value?.let { value -> handleResultType(value) as DOFTopBenefitsResponse })
        }
    }
    fun onCheckDetails(){
         // Sends the cached response, which is still null if no response has arrived yet.
         _event.value = ReferralEvent.OnCheckDetail(registeredUsersResponse)
    }

}
