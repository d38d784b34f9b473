package com.zaldaVia.features.store.ui.raltevoCash

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.response.RaltevoCashInfoResponse
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.event.RaltevoCashEvent
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Holds the Compose state for the Raltevo Cash screen and fills it from the view model's events.
 */
class RaltevoCashScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val storeRaltevoCashViewModel: StoreRaltevoCashViewModel,
    private val lifecycleOwner: LifecycleOwner
) {
    var showShimmer = mutableStateOf(true)
    var bannerData = mutableStateListOf<Image>()
    val referAndEarnScreenResponse = mutableStateOf<ReferralScreenResponse?>(null)
    val raltevoCashInfoResponse = mutableStateOf<RaltevoCashInfoResponse?>(null)

    private fun initObservers(context: Context) {
        // The events go to the first active observer only, so one that a state of an earlier entry
        // into composition left on this owner is removed first.
        storeRaltevoCashViewModel.event.removeObservers(lifecycleOwner)
        storeRaltevoCashViewModel.event.observe(
            lifecycleOwner, Observer {
                when (it) {
                    is RaltevoCashEvent.OnRaltevoCashInfoReceived -> {
                        // Shimmer is hidden by whichever of the info or referral responses arrives
                        // first; banner events never hide it.
                        showShimmer.value = false
                        raltevoCashInfoResponse.value = it.response
                    }

                    is RaltevoCashEvent.OnReferAndEarnInfoReceived -> {
                        showShimmer.value = false
                        referAndEarnScreenResponse.value = it.response
                    }
                    
                    is RaltevoCashEvent.OnBannerDataReceived -> {
                        // An empty banner list keeps the banners already shown instead of clearing
                        // them.
                        if (it.bannerList.isNotEmpty()) {
                            bannerData.clear()
                            bannerData.addAll(it.bannerList)
                        }
                    }

                    else -> {}
                }
            }
        )

        // Errors are delivered only while lifecycleOwner is at least started, like the event
        // observer above.
        storeRaltevoCashViewModel.errorEvent.observe(
            lifecycleOwner, Observer {
                handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
            }
        )
    }

    /**
     * Observers are registered before the three requests start; the requests are independent, so
     * their events can arrive in any order.
     */
    fun initialize() {
        initObservers(context)
        storeRaltevoCashViewModel.getRaltevoCashInfo()
        storeRaltevoCashViewModel.getReferAndEarnInfo()
        storeRaltevoCashViewModel.getBannerData()
    }
}
