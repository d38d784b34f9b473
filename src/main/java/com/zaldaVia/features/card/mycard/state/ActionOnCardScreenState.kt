/*
 * Holds Compose state for the card action screen, filled first from the card response passed in
 * and later from events of the physical-card view model. Construction sets the card flags from the
 * response, subscribes to the view model, and requests the "transit" top benefits. When the
 * benefits event arrives, it fills cardTopBenefits and hides the shimmer. The event subscription
 * uses observeForever with this object as observer, so removeObserver has to be called when the
 * screen goes away. The error subscription is tied to lifecycleOwner instead.
 */
package com.zaldaVia.features.card.mycard.state

import android.content.Context
import androidx.compose.runtime.MutableState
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

class ActionOnCardScreenState(
    val cardResponse: GetCardResponse?,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val appUtils: AppUtils,
    val retrofitUtils: RetrofitUtils,
    val physicalCardViewModel: PhysicalCardViewModel
) : Observer<CardEvent?> {

    val isShimmerVisible: MutableState<Boolean> = mutableStateOf(true)
    val isCardDigitallyActivated: MutableState<Boolean> = mutableStateOf(false)
    val showMaskedCardDetails: MutableState<Boolean> = mutableStateOf(true)
    val raltevoCardDetails: MutableState<RaltevoCard?> = mutableStateOf(null)
    val cardTopBenefits: MutableState<DOFTopBenefitsResponse?> = mutableStateOf(null)

    init {
        handleUdioCardResponse(cardResponse)
        initObservers()
        physicalCardViewModel.getTopBenefits("transit")
    }

    /**
     * A null response or more than three raltevoCards leaves every flag at its default.
     */
    private fun handleUdioCardResponse(cardResponse: GetCardResponse?) {
        cardResponse?.let {
            when (it.raltevoCards.size) {
                0 -> {
                    isCardDigitallyActivated.value = false
                }

                // Takes the first card whose status is "active", ignoring case; if none is active
                // the details stay null and the flag stays false.
                1, 2, 3 -> {
                    raltevoCardDetails.value =
                        it.raltevoCards.firstOrNull { card -> card.status.equals("active", true) }

                    // Only an exact lowercase "digital" or "plastic" type sets the flag; any other
                    // or null type leaves it false.
                    when (raltevoCardDetails.value?.cardType) {
                        "digital", "plastic" -> {
                            isCardDigitallyActivated.value = true
                        }
                    }
                }

                else -> return@let
            }
        }
    }

    private fun initObservers() {
        physicalCardViewModel.event.observeForever(this)
        physicalCardViewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            handleError(errorEvent, context, appUtils, retrofitUtils)
        }
    }

    /**
     * Every other event is ignored, so the shimmer stays visible until top benefits arrive.
     */
    override fun onChanged(value: CardEvent?) {
        when (value) {
            is CardEvent.TopBenefitsData -> {
                cardTopBenefits.value = value.dofTopBenefitsResponse
                isShimmerVisible.value = false
            }

            else -> {}
        }
    }

    fun removeObserver() {
        physicalCardViewModel.event.removeObserver(this)
    }
}
