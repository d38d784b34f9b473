/*
 * A no-argument handler that pops the current back-stack entry, then opens the
 * change-delivery-address screen with the order amount and the state's current delivery address.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class ChangeAddressNavigation(
    private val context: Context,
    private val orderCardAmount: String,
    private val screenState: DeliveryCardAddressInfoState
) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).popBackStack()
        AppNav.ChangeCardOrderDeliveryAddress.navigate(
            context as DashboardActivity,
            orderCardAmount,
            screenState.deliveryAddress
        )
    }
}
