/*
 * Runs product search and popular-search requests through the repository and turns their results
 * into events for the screen. Each public call launches a coroutine on the main dispatcher in
 * viewModelScope, waits for the repository's ResultType, and routes Success to a private handler
 * or Error to handleError. The handlers pass the response code and message to checkForApiSuccess
 * with a block that posts the data on _event, which observers read through the read-only event
 * LiveData.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.event.StoreSearchEvent
import com.zaldaVia.features.store.repository.StoreSearchRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoreSearchViewModel(
    private val pharmacyRepository: StoreSearchRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    private val _event = SingleLiveData<StoreSearchEvent>()
    val event: LiveData<StoreSearchEvent> = _event
    /**
     * Each call starts its own coroutine and none is cancelled or merged, so overlapping searches
     * each post their own event in the order their responses arrive.
     */
    fun getSearchProducts(filterBy: String,category_id:String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Skips the repository call if the scope was already cancelled before the body
            // started.
            if (!isActive) return@launch
            when (val responseType =
                pharmacyRepository.getSearchProducts(filterBy, category_id)) {
                is ResultType.Success -> handleSearchProductsSuccess(responseType.value as GenericResponse<SearchProductResponse>)
                is ResultType.Error -> handleError(responseType.state)
            }
        }
    }

    private fun handlePopularSearchSuccess(genericResponse: GenericResponse<PopularSearchResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // A null data payload leaves _event untouched, so no success event is posted for it.
            genericResponse.data?.apply {
                _event.value = StoreSearchEvent.PopularSearchAPISuccess(this)
            }
        }
    }

    private fun handleSearchProductsSuccess(genericResponse: GenericResponse<SearchProductResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.apply {
                _event.value = StoreSearchEvent.OnProductSearchListSuccess(this)
            }
        }
    }

    /**
     * Follows the same launch-and-route path as getSearchProducts, but takes no arguments and
     * yields a PopularSearchAPISuccess event.
     */
    fun getPopularSearch() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val responseType =
                pharmacyRepository.fetchPopularSearch()) {
                is ResultType.Success -> handlePopularSearchSuccess(responseType.value as GenericResponse<PopularSearchResponse>)
                is ResultType.Error -> handleError(responseType.state)
            }
        }
    }

}
