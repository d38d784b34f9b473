/*
 * Gates turning the card status off behind KYC. If full KYC is still needed, it sets the
 * DashboardActivity's KYC sheet flag to true; otherwise it calls updateCardStatus(false). The
 * received Boolean does not change the outcome.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded

internal class CardStatusKycCheckOff(
    private val appUtils: AppUtils,
    private val context: Context,
    private val screenState: MyRaltevoCardScreenState
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (isFullKycNeeded(appUtils.userPreferences)) (context as DashboardActivity).showKycBottomSheet.value =
            true
        else screenState.updateCardStatus(false)
    }
}
