/*
 * Builds the rows of the card-action list by acting as a function on a LazyListScope, so an
 * instance can be passed straight in as a LazyColumn's content. invoke adds a sticky header, the
 * card summary row and a spacer, then one group of tiles picked from
 * screenState.isCardDigitallyActivated and launchSource. A tile click does one of three things: it
 * raises the dashboard's KYC sheet flag, navigates through AppNav with cardResponse, or hands off
 * to separate action objects that receive the bottom sheet callbacks and coroutine scope.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.state.ActionOnCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isMinKycNeeded
import kotlinx.coroutines.CoroutineScope

// Content of the action-on-card LazyColumn: header, summary, then either the
// digital activation options or the physical card options.
@ExperimentalMaterialApi
class ActionOnCardScreenLazyContent(
    private val launchSource: String,
    private val screenState: ActionOnCardScreenState,
    private val onBackPressed: () -> Unit,
    private val appUtils: AppUtils,
    private val context: Context,
    private val showBottomSheet: (BottomSheetScreen) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val cardResponse: GetCardResponse?,
) : (LazyListScope) -> Unit {

    /**
     * The opt-in is needed because stickyHeader below is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The header stays pinned at the top while the later items scroll beneath it.
        lazyColumn.stickyHeader {
            ActionOnCardScreenStickyHeader(onBackPressed)(this)
        }

        lazyColumn.item {
            ActionOnCardScreenCardItem(screenState)(this)
        }

        lazyColumn.item {
            Spacer(Modifier.height(15.dp))
        }

        // This condition and the one further down are exact negations, so exactly one tile group
        // is added. This group is added when the card is already digitally active or the screen
        // was opened from the transit wallet flow.
        if (screenState.isCardDigitallyActivated.value || launchSource == "activate_transit_wallet") {

            lazyColumn.item {
                // Both physical-card tiles sit in one lazy item, so they are composed and scrolled
                // together as a unit.
                OrderAndReceivedCardCommonView(
                    icon = painterResource(R.drawable.ic_order_new_physical_card),
                    title = stringResource(R.string.order_a_new_physical_card),
                    subTitle = stringResource(R.string.get_a_new_physical_card_delivered_to_your_door_step_text),
                    onTileClick = {

                        if (isFullKycNeeded(appUtils.userPreferences)) {
                            (context as DashboardActivity).showKycBottomSheet.value = true
                        } else if (cardResponse?.hasOrderedCard == true) {
                            // Full KYC is checked first, and only a user who passes it and already
                            // has an ordered card goes to the status screen. A null cardResponse
                            // falls through to the benefit screen.
                            AppNav.MyRaltevoCardStatusScreen.navigate(context)
                        } else {
                            AppNav.StandardCardBenefitScreen.navigate(context, cardResponse)
                        }
                    },
                )

                ComposeUtils.heightSpacer(15f,
                    Modifier
                )

                OrderAndReceivedCardCommonView(
                    icon = painterResource(R.drawable.ic_received_card),
                    title = stringResource(R.string.already_have_a_new_physical_card),
                    subTitle = stringResource(R.string.activate_your_new_physical_card_immediately_text),
                    onTileClick = {
                        if (isMinKycNeeded(appUtils.userPreferences)) {
                            (context as DashboardActivity).showKycBottomSheet.value = true
                        } else {
                            // Activating a card already received only needs minimum KYC, while
                            // ordering a new one needs full KYC.
                            AppNav.ActivatePhysicalCardScreen.navigate(context, cardResponse)
                        }
                    }
                )

            }
        }

        if (launchSource != "activate_transit_wallet" && !screenState.isCardDigitallyActivated.value) {

            lazyColumn.item {
                // The click handler is an action object built with the sheet state, the show
                // callback and the coroutine scope, rather than an inline lambda.
                OrderAndReceivedCardCommonView(
                    icon = painterResource(R.drawable.ic_card_blue),
                    title = stringResource(R.string.activate_new_digital_card),
                    subTitle = stringResource(R.string.all_online_spend_text),
                    onTileClick = ActionOnCardScreenBottomSheetAction(
                        appUtils,
                        context,
                        showBottomSheet,
                        coroutineScope,
                        modalBottomSheetState
                    ),
                )

                // The transit tile appears only when the card response held in screenState reports
                // ncmcEnabled as true, so a null response hides it.
                if (screenState.cardResponse?.ncmcEnabled == true) {
                    ComposeUtils.heightSpacer(15f,
                        Modifier
                    )
                    OrderAndReceivedCardCommonView(
                        icon = painterResource(R.drawable.ic_activate_transit_card),
                        title = stringResource(R.string.activate_card_for_transit_wallet),
                        subTitle = stringResource(R.string.all_offline_payments_text),
                        onTileClick = ActionOnCardScreenTransitWalletAction(appUtils, context, screenState),
                    )
                }
            }
        }
    }
}
