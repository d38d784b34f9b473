/*
 * Loads offers for a given type through the repository on the main dispatcher and publishes the
 * banner list as a single-delivery event, passing failures to handleError. Separately,
 * bannerDataResponse fetches banner data again each time refreshResponse() is called, using
 * whatever bannerType holds when that fetch starts.
 */
package com.zaldaVia.features.common.offer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.common.offer.data.network.response.MarketingResponse
import com.zaldaVia.features.common.offer.repository.OfferRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class OfferViewModel(
    private val offerRepository: OfferRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) :
    BaseViewModel() {

    private val _event = SingleLiveData<OfferEvent>()
    /**
     * Read inside the switchMap block at fetch time, so set this before calling refreshResponse();
     * otherwise the empty default is sent.
     */
    var bannerType = ""
    val event: LiveData<OfferEvent>
        get() = _event

    fun getOffer(type: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val result = offerRepository.getOffers(type)) {
                is ResultType.Success -> handleOfferSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * Handling the success status of the offers
     */
    private fun handleOfferSuccess(genericResponse: GenericResponse<MarketingResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // When the response carries no data, no event is emitted.
            genericResponse.data?.let { data ->
                _event.value =
                    OfferEvent.OfferResponse(
                        data.marketingBanners
                    )
            }
        }
    }

    private val refreshResponse = MutableLiveData<Unit>()
    /**
     * Each refresh swaps in a new source, so only the most recent fetch's result reaches
     * observers.
     */
    val bannerDataResponse = refreshResponse.switchMap {
        liveData {
            emit(offerRepository.getBannerData(bannerType))
        }.mapToApiResult()
    }

    /**
     * Nothing loads until this is first called, because postValue is what triggers the switchMap.
     */
    fun refreshResponse() = viewModelScope.launch { refreshResponse.postValue(Unit) }

}
