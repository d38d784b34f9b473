/*
 * Holds Compose state for a card benefits screen, fed by PhysicalCardViewModel. On construction it
 * picks the first card with status "active" (any case), registers observers and requests top
 * benefits. A TopBenefitsData event stores the response and hides the shimmer. The event observer
 * outlives lifecycles, so callers must call removeObserver when done.
 */
package com.zaldaVia.features.card.activatephysical.state

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.model.RaltevoCard
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class StandardCardBenefitScreenState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    udioCardResponse: GetCardResponse?,
    val physicalCardViewModel: PhysicalCardViewModel,
) : Observer<CardEvent?> {

    val cardTopBenefits  = mutableStateOf<DOFTopBenefitsResponse?>(null)
    val raltevoCardDetails = mutableStateOf<RaltevoCard?>(null)
    val showMaskedDetails = mutableStateOf(true)
    val isShimmerVisible = mutableStateOf(true)

    init {
        // Stays null when the response is null or holds no active card.
        raltevoCardDetails.value = udioCardResponse?.raltevoCards?.firstOrNull { it.status.equals("active", true) }
        initObservers()
        physicalCardViewModel.getTopBenefits("standardcardv2")
    }

    private fun initObservers() {
        // observeForever ignores the lifecycle, so this lasts until removeObserver; errors instead
        // stop with lifecycleOwner.
        physicalCardViewModel.event.observeForever(this)
        physicalCardViewModel.errorEvent.observe(lifecycleOwner) {
            handleError(it, context, appUtils, retrofitUtils)
        }
    }

    override fun onChanged(it: CardEvent?) {
       // Other events are ignored, so the shimmer stays visible until benefits arrive.
       if(it is CardEvent.TopBenefitsData) {
           cardTopBenefits.value = it.dofTopBenefitsResponse
           isShimmerVisible.value = false
       }
    }

    fun removeObserver() {
        physicalCardViewModel.event.removeObserver(this)
    }
}
