/*
 * Acts as a no-argument click handler that starts the add-money flow with LaunchType.BILL_PAYMENT
 * from the screen state's debit info. When that info is null, the click does nothing.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.utils.AppUtils

internal class AddMoneyClickAction(
    private val screenState: DeliveryCardAddressInfoState,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context,
    private val addMoneyResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        screenState.debitInfoResponse?.let {
            // orZero is applied in both the check and the argument, so the amount sent is the one
            // that was checked. An amount of 0 or below skips the call.
            if (it.addMoneyAmount.orZero() > 0) screenState.onAddMoneyClicked(
                analyticsHelper,
                appUtils,
                context,
                addMoneyResult,
                LaunchType.BILL_PAYMENT,
                it.addMoneyAmount.orZero()
            )
        }
    }
}
