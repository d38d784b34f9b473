/*
 * Serves as a no-argument callback that opens the transit wallet flow by navigating to
 * ActionOnCardScreen with the current card response and the activate_transit_wallet action.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.features.card.mycard.state.ActionOnCardScreenState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isMinKycNeeded

internal class ActionOnCardScreenTransitWalletAction(
    private val appUtils: AppUtils,
    private val context: Context,
    private val screenState: ActionOnCardScreenState
) : (() -> Unit) {
    override fun invoke() {
        // Only the minimum KYC level is checked here, not the full level used for card activation;
        // context must be a DashboardActivity for the cast.
        if (isMinKycNeeded(appUtils.userPreferences)) {
            (context as DashboardActivity).showKycBottomSheet.value = true
        } else {
            AppNav.ActionOnCardScreen.navigate(
                context,
                screenState.cardResponse,
                "activate_transit_wallet"
            )
        }
    }
}
