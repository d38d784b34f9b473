/*
 * Decides where to send the user once the card list has loaded, replacing the current screen with
 * one of the card destinations. Construction observes the card view model and requests the cards.
 * A success event stores the response and sets launchAuth; handleResponse then routes using the
 * stored response and does nothing before one has arrived. A non-empty cardFlow selects routing by
 * launch type; otherwise routing goes by the number of raltevoCards and their status. Each route
 * pops the back stack through DashboardActivity before navigating, so context must be that
 * activity.
 */
package com.zaldaVia.features.card.mycard.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.CardScreenLaunchType
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class MyCardLandingScreenState(
    private val context: Context,
    private val scrollToPageIndex: Int,
    private val cardViewModel: MyCardViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils
) {

    val showShimmer: MutableState<Boolean> = mutableStateOf(true)
    val launchAuth: MutableState<Boolean> = mutableStateOf(false)
    var cardResponse: GetCardResponse? = null
    /**
     * Empty means no deep-link flow; a value that matches no handled screen name falls back to the
     * count-based routing.
     */
    var cardFlow: MutableState<String> = mutableStateOf("")

    init {
        initObserver()
        cardViewModel.getUdioCards()
    }

    private fun handleResponseForDeepLink(cardResponse: GetCardResponse) {
        if (cardFlow.value == CardScreenLaunchType.CARD_SCREEN_ORDER_PHYSICAL_CARD.screenName) {
            // With no raltevoCards the action screen opens; otherwise a first card of type
            // "digital" (any case) opens the standard benefit screen, and any other first card
            // goes through the count-based routing.
            when (cardResponse.raltevoCards.size) {
                0 -> {
                    (context as DashboardActivity).popBackStack()
                    AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
                }

                else -> {
                    if (cardResponse.raltevoCards.getOrNull(0)?.cardType.equals("digital", true)) {
                        (context as DashboardActivity).popBackStack()
                        AppNav.StandardCardBenefitScreen.navigate(context, cardResponse)
                    } else handleUdioCardResponse(cardResponse)
                }
            }
        } else if (cardFlow.value == CardScreenLaunchType.CARD_SCREEN_ACTIVATE_PHYSICAL_CARD.screenName) {
            (context as DashboardActivity).popBackStack()
            // An ordered card leads to physical activation; without one, the action screen opens
            // instead.
            if (cardResponse.hasOrderedCard)
                AppNav.ActivatePhysicalCardScreen.navigate(
                    context,
                    udioCardResponse = cardResponse
                )
            else
                AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
        } else if (cardFlow.value == CardScreenLaunchType.CARD_SCREEN_ACTIVATE_DIGITAL_CARD.screenName) {
            (context as DashboardActivity).popBackStack()
            AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
        } else if (cardFlow.value == CardScreenLaunchType.CARD_SCREEN_VIEW_CORPORATE_CARD.screenName) {
            (context as DashboardActivity).popBackStack()

            // Any non-null corporateCards, even an empty list, opens MyRaltevoCardScreen with
            // emiCard 1.
            cardResponse.corporateCards?.let {
                AppNav.MyRaltevoCardScreen.navigate(context, cardResponse, scrollToPageIndex = 1)
            } ?: kotlin.run {
                // With null corporateCards, at least one entry in cards opens MyRaltevoCardScreen
                // at its default page, and an empty list opens the action screen.
                if (cardResponse.cards.isNotEmpty()) AppNav.MyRaltevoCardScreen.navigate(
                    context,
                    cardResponse
                )
                else AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
            }
        } else {
            handleUdioCardResponse(cardResponse)
        }
    }

    private fun handleUdioCardResponse(cardResponse: GetCardResponse?) {
        cardResponse?.let {
            // More than three raltevoCards matches no branch, so nothing navigates and this screen
            // stays.
            when (it.raltevoCards.size) {
                0 -> {

                    // With no raltevoCards, any non-null corporateCards, even an empty list, opens
                    // MyRaltevoCardScreen at scrollToPageIndex; null opens the action screen.
                    it.corporateCards?.let {
                        (context as DashboardActivity).popBackStack()

                        AppNav.MyRaltevoCardScreen.navigate(
                            context,
                            udioCardResponse = cardResponse,
                            scrollToPageIndex = scrollToPageIndex
                        )
                    } ?: kotlin.run {
                        (context as DashboardActivity).popBackStack()

                        AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
                    }
                }

                1 -> {
                    val status = it.raltevoCards.getOrNull(0)?.status
                    val cardType = it.raltevoCards.getOrNull(0)?.cardType

                    // Status matches "active" ignoring case, but the type must be one of four
                    // exact lowercase names; an active card of any other or null type leaves this
                    // screen in place without popping.
                    if (status.equals("active", true)) {
                        cardType?.let { type ->

                            when (type) {
                                "corporate", "plastic", "metal", "digital" -> {
                                    (context as DashboardActivity).popBackStack()

                                    AppNav.MyRaltevoCardScreen.navigate(
                                        context,
                                        cardResponse,
                                        scrollToPageIndex = scrollToPageIndex
                                    )
                                }
                            }
                        }
                    } else {
                        // An inactive or null-status single card navigates only when
                        // hasOrderedCard is true; otherwise nothing happens.
                        if (cardResponse.hasOrderedCard) {
                            (context as DashboardActivity).popBackStack()

                            AppNav.ActionOnCardScreen.navigate(
                                context,
                                udioCardResponse = cardResponse
                            )
                        }
                    }
                }

                2, 3 -> {
                    // Any active card sends the user to MyRaltevoCardScreen, with no check of its
                    // type; if none is active, the action screen opens. Example: statuses
                    // "blocked" and "Active" pick the second card and navigate.
                    val activeCard =
                        it.raltevoCards.firstOrNull { card -> card.status.equals("active", true) }

                    activeCard?.let {
                        (context as DashboardActivity).popBackStack()

                        AppNav.MyRaltevoCardScreen.navigate(
                            context,
                            cardResponse,
                            scrollToPageIndex = scrollToPageIndex
                        )
                    } ?: kotlin.run {
                        (context as DashboardActivity).popBackStack()

                        AppNav.ActionOnCardScreen.navigate(context, udioCardResponse = cardResponse)
                    }
                }
            }
        }
    }

    private fun initObserver() {
        cardViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is CardEvent.GetUdioCardSuccess -> {
                    // The response is stored for handleResponse rather than routed at once;
                    // nothing in this class sets launchAuth back to false.
                    cardResponse = event.getCardResponse
                    launchAuth.value = true
                }

                else -> {}
            }
        }

        cardViewModel.errorEvent.observe(lifecycleOwner) { error ->
            handleError(error, context, appUtils, retrofitUtils)
        }
    }

    fun handleResponse() {
        // The shimmer is hidden even when no response has arrived, in which case nothing
        // navigates.
        showShimmer.value = false

        cardResponse?.let {
            if (cardFlow.value.isNotEmpty()) handleResponseForDeepLink(it)
            else handleUdioCardResponse(it)
        }
    }
}
