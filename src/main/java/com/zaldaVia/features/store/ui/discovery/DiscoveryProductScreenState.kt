/*
 * Turns the home layout result into a comma-separated id string, then lets the caller fetch the
 * image layout for those ids, exposing results and a shimmer flag as Compose state. initialize
 * must run first: it registers a resume observer and starts observing the home layout, which fills
 * homeScreenLayouts and idsList. callImageLayoutApi reads idsList at call time and stores its
 * result in storeHomeImageLayoutResponse. removeObservers detaches only the lifecycle observer,
 * not the LiveData ones.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.api.response.HomeScreenLayouts
import com.zaldaVia.features.store.api.response.StoreCategoryResponse
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.features.store.viewmodel.DiscoveryHomePageViewModel
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

import kotlinx.coroutines.CoroutineScope

/**
 * State holder for DiscoveryProductScreen. Manages:
 * - LiveData observation bridging (layout → entity ids → image layout)
 * - Lifecycle observation (resume → refresh home and product data)
 * - Loading state management
 */
class DiscoveryProductScreenState(
    val context: Context,
    val appUtils: AppUtils,
    val appPreferences: AppPreferences,
    val retrofitUtils: RetrofitUtils,
    val scope: CoroutineScope,
    val productsViewModel: DiscoveryProductsViewModel,
    val homePageViewModel: DiscoveryHomePageViewModel,
    val lifecycleOwner: LifecycleOwner,
    val lifecycle: Lifecycle
) {
    // LiveData → backed state
    var homeScreenLayouts: HomeScreenLayouts? = null
    val idsList: MutableState<String?> = mutableStateOf<String?>("")
    val storeHomeImageLayoutResponse: MutableState<StoreCategoryResponse?> = mutableStateOf<StoreCategoryResponse?>(null)
    /**
     * Starts true and is cleared only when the image layout finishes, not when the home layout
     * finishes.
     */
    val loadShimmer: MutableState<Boolean> = mutableStateOf(true)
    var observer: LifecycleEventObserver? = null

    /**
     * Registers the resume observer that refreshes home data when requested,
     * then starts observing the home layout.
     */
    fun initialize() {
        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && RepositoryCacheManager.refreshHome.compareAndSet(true, false)) {
                homePageViewModel.refreshData()
                productsViewModel.refreshData()
            }
        }
        // The same lifecycle must be used in removeObservers, which removes this stored instance.
        observer?.let { lifecycle.addObserver(it) }
        initObservers(lifecycleOwner = lifecycleOwner)
    }

    /**
     * Remove lifecycle observer on screen dispose.
     */
    fun removeObservers() {
        observer?.let { lifecycle.removeObserver(it) }
    }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        homePageViewModel.getHomeLayout.observe(lifecycleOwner) { result ->
            result?.let {
            when (it) {
                is ApiResult.Finished -> {
                    /**
                     * Success: Process home layouts and extract entity IDs
                     * Entity IDs drive the image layout fetch
                     */
                    homeScreenLayouts = it.value
                    // A Finished result with a null value keeps the previous idsList.
                    it.value?.let { homeLayouts ->
                        var ids = ""
                        homeLayouts.layouts?.let { layout ->
                            layout.forEach {
                                // Entries without an entityId are skipped, so ids 5, null and 9
                                // build ",5,9".
                                it.entityId?.let { entityId ->
                                    ids += ",$entityId"
                                }
                            }
                        }
                        // Drops only the leading comma, giving "5,9"; with no ids this is the
                        // empty string.
                        idsList.value = ids.removePrefix(",")
                    }

                }
                is ApiResult.Loading -> loadShimmer.value = true
                else -> {}
            }
            }
        }
    }

    fun callImageLayoutApi() {
        // A null idsList is sent as the empty string; each call observes a newly returned LiveData
        // with lifecycleOwner.
        homePageViewModel.getHomeImageLayout(idsList.value ?: "")
            .observe(lifecycleOwner) { result ->
                result?.let {
                when (it) {
                    is ApiResult.Finished -> {
                        loadShimmer.value = false
                        storeHomeImageLayoutResponse.value = it.value
                    }

                    is ApiResult.Loading -> loadShimmer.value = true
                    else -> {}
                }
                }
            }
    }

}
