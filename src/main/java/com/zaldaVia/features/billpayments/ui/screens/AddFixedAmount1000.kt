/*
 * Passes the fixed value 1000 to the screen state's addAmount each time it is invoked.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState

class AddFixedAmount1000(
    private val screenState: RechargeFetchBillState
) : () -> Unit {
    override fun invoke() {
        screenState.addAmount(1000)
    }
}
