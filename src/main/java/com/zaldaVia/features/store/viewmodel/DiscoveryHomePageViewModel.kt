/*
 * Holds the store home screen's data as LiveData streams for the UI. One trigger, refreshData,
 * feeds switchMap, so each refreshData() call clears the repository and then reruns the home
 * layout and image layout requests. Each request emits Loading and then a Finished result. Adding
 * to the cart reads the shared addToCartProductList, and the cart count is fetched on the IO
 * dispatcher and posted as an event. A Compose state flag drives a refresh indicator for a fixed
 * second.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.store.api.response.HomeLayouts
import com.zaldaVia.features.store.api.response.HomeScreenLayouts
import com.zaldaVia.features.store.api.response.StoreCategoryResponse
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.model.CommonData
import com.zaldaVia.model.GenericResponse

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DiscoveryHomePageViewModel(
    private val repository: DiscoveryHomePageRepositoryImpl,
) : BaseViewModel() {

    /**
     * Must be filled before addProductToStoreCart gets an observer, because its liveData block
     * reads this list when it starts.
     */
    val addToCartProductList: ArrayList<CartItem> =
        ArrayList()

    /**
     * Written from a background coroutine in getUserCartCount, so it is updated with postValue
     * rather than setValue.
     */
    private val _cartCountEvent = SingleLiveData<Int>()
    val cartCountEvent: LiveData<Int> = _cartCountEvent


    /**
     * Starts as Unit, so the switchMap streams load once on first observation, and each later
     * assignment restarts them.
     */
    private val refreshData = MutableLiveData(Unit)
    private val bannerPath = MutableLiveData<String>()

    private val _isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    val isRefreshing: State<Boolean>
        get() = _isRefreshing

    /**
     * The indicator stays on for about one second, whether or not the restarted requests have
     * finished by then.
     */
    private fun triggerRefresh() {
        // Show the refreshing state immediately
        _isRefreshing.value = true

        // After 1 second, clear the refreshing state
        viewModelScope.launch {
            delay(1000)
            if (_isRefreshing.value) {
                _isRefreshing.value = false
            }
        }
    }

    /*============================ Add to Cart =========================================================*/

    val addProductToStoreCart = liveData {
        // The block runs when the LiveData gets an active observer, and it emits Loading before
        // the repository call suspends.
        emit(ApiResult.Loading)
        emit(repository.addAllProductToCartImpl(addToCartProductList))
    }.map {
        when (it) {
            is ApiResult.Loading -> ApiResult.Loading
            is ApiResult.Finished -> {
                val data = (it as? ApiResult.Finished)?.value
                // The handled result is cast to CommonData, and a null Finished value gives
                // Finished(null).
                val handledData = data?.let { it1 -> it1.handleResultType() as CommonData }
                ApiResult.Finished(handledData)
            }
        }
    }

    /*============================ Home Layout API  =========================================================*/
    val getHomeLayout =
        refreshData.switchMap {
            // switchMap drops the previous inner liveData, so a request still running when a
            // refresh fires no longer reaches observers.
            liveData {
                emit(ApiResult.Loading)
                emit(repository.getHomeLayoutImpl())
            }.map {
                when (it) {
                    is ApiResult.Loading -> ApiResult.Loading
                    is ApiResult.Finished -> {
                        val data = (it as? ApiResult.Finished)?.value
                        val handledData = handleHomeLayoutResponse(data)
                        ApiResult.Finished(handledData)
                    }
                }
            }
        }

    // this data will always show all 4 sections (Error handling using this)
    private fun getHomeLayoutAPIFailedData(): HomeScreenLayouts? =
        HomeScreenLayouts(arrayListOf<HomeLayouts>().apply {
            // Fallback layout: four HomeLayouts with only entityId set, kept in this order, so the
            // screen still has its sections when the call fails.
            intArrayOf(
                15,
                1,
                31,
                32
            ).forEach {
                add(HomeLayouts(entityId = it))
            }
        })

    // Api layout orders
    private fun handleHomeLayoutResponse(apiResVO: ResultType<GenericResponse<HomeScreenLayouts>>?): HomeScreenLayouts? {
        // Success with code 0 returns the server data. Success with any other code, such as 5,
        // returns the fallback, and so does Error. Any other ResultType gives null.
        return when (apiResVO) {
            is ResultType.Success -> {
                val responseVO = apiResVO.value
                if (responseVO.code == 0) {
                    responseVO.data
                } else {
                    getHomeLayoutAPIFailedData()
                }
            }
            is ResultType.Error -> {
                getHomeLayoutAPIFailedData()
            }
            else -> null
        }
    }

    /**
     * Each call builds a new LiveData bound to these ids, which also restarts on refreshData.
     */
    fun getHomeImageLayout(ids: String) =
        refreshData.switchMap {
            liveData {
                emit(ApiResult.Loading)
                emit(repository.getHomeImageItemLayout(ids))
            }.map {
                when (it) {
                    is ApiResult.Loading -> ApiResult.Loading
                    is ApiResult.Finished -> {
                        val data =
                            (it as? ApiResult.Finished)?.value

                        val handledData =
                            data?.let { it1 ->

                                it1.handleResultType() as StoreCategoryResponse
                            }

                        ApiResult.Finished(handledData)
                    }
                }
            }
        }

    /**
     * The order matters: the indicator turns on, the repository is cleared, and only then does the
     * trigger fire, so the restarted requests begin after clearAll.
     */
    fun refreshData(path: String = "") {
        triggerRefresh()
        repository.clearAll()
        refreshData.value = Unit
        setBannerPath(path)
    }

    /**
     * Uses setValue, so it must be called on the main thread. The default stores an empty path.
     */
    fun setBannerPath(path: String = "") {
        bannerPath.value = path
    }

    fun getUserCartCount() {
        // Success posts the count, or 0 when data is null. Non-Finished and error results post
        // nothing.
        viewModelScope.launch(Dispatchers.IO) {
            if (isActive) {
                val liveDataResult = repository.getUserCartLiteApiImpl()
                when (liveDataResult) {
                    is ApiResult.Finished -> {
                        when (val value = liveDataResult.value) {
                            is ResultType.Success -> {
                                val data =
                                    value.value.data
                                _cartCountEvent.postValue(data?.count ?: 0)
                            }

                            else -> {

                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }


}
