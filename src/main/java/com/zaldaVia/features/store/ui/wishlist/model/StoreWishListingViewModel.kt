/*
 * Drives a paged wish-list screen: a Pager builds product pages from the repository, while add and
 * remove calls run in viewModelScope and turn their results into one-off events. Each add or
 * remove coroutine starts on the provider's main dispatcher and calls the repository. A success
 * response goes through checkForApiSuccess, with a lambda that posts an added or removed event; an
 * error state goes to handleError. The paging sources and the view model share paginationEvent,
 * and a Compose state flag tells the UI when to refresh.
 */
package com.zaldaVia.features.store.ui.wishlist.model

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.wishlist.StoreWishListingProductSource
import com.zaldaVia.features.store.ui.wishlist.event.StoreWishListEvent
import com.zaldaVia.features.store.ui.wishlist.repository.StoreWishListingRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class StoreWishListingViewModel(
    private val storeWishListingRepository: StoreWishListingRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {


    /**
     * Every paging source the factory creates receives this same LiveData, so page loads and the
     * screen share one channel for pagination events.
     */
    var paginationEvent: MutableLiveData<PaginationEvent> = MutableLiveData()

    private val _event = SingleLiveData<StoreWishListEvent>()
    val event: LiveData<StoreWishListEvent> get() = _event

    /**
     * Pages hold 10 items; the factory makes a fresh source on each invalidation, and cachedIn
     * keeps loaded pages in viewModelScope so new collectors reuse them instead of reloading.
     */
    val storeUserWishList: Flow<PagingData<BaseProduct>> = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            StoreWishListingProductSource(
                storeWishListingRepository,
                paginationEvent,
            )
        }).flow.cachedIn(viewModelScope)


    /**
     * property to store whether the screen should refresh, default value false. Also updates UI using MutableState object.
     */
    private val _refreshScreen = mutableStateOf(false)
    val refreshScreen: State<Boolean> get() = _refreshScreen

    private fun handleAddToWishListResponse(genericResponse: GenericResponse<EPCheckoutResponse>) {
        checkForApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message
        ) {
            // The value is reset to null right after the success event, so the event is not left
            // as the held value; observers of event must handle null.
            _event.value =
                StoreWishListEvent.OnWishListAddedSuccess(message = genericResponse.message)
            _event.value = null
        }

    }


    private fun handleRemoveWishListResponse(genericResponse: GenericResponse<Any>) {
        checkForApiSuccess(
            code = genericResponse.code,
            message = genericResponse.message
        ) {
            // Same publish-then-reset pattern as the add handler, carrying the server message for
            // a removal.
            _event.value =
                StoreWishListEvent.OnWishListRemovedSuccess(message = genericResponse.message)
            _event.value = null
        }

    }


    fun addToWishListProduct(productId: Int) {

        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Returns early if the scope was already cancelled, for example after the view model
            // is cleared, before any request is made.
            if (!isActive) return@launch

            // A Success value is cast to the response type its handler expects; an Error passes
            // only its state to handleError.
            when (val type = storeWishListingRepository.addWishListProduct(productId)) {
                is ResultType.Success -> handleAddToWishListResponse(type.value as GenericResponse<EPCheckoutResponse>)
                is ResultType.Error -> handleError(type.state)
            }
        }
    }


    fun removeWishListProduct(productId: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch

            when (val type = storeWishListingRepository.removeWishListProduct(productId)) {
                is ResultType.Success -> handleRemoveWishListResponse(type.value as GenericResponse<Any>)
                is ResultType.Error -> handleError(type.state)
            }

        }

    }

    /**
     * Writing the Compose State makes composables that read refreshScreen recompose with the new
     * value.
     */
    fun shouldRefreshScreen(value: Boolean) {
        _refreshScreen.value = value
    }

}
