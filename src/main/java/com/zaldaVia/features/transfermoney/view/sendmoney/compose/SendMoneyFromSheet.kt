/*
 * Sheet callback that closes the sheet first, then passes the selected string to the landing
 * state's sendMoney.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState

class SendMoneyFromSheet(
    private val closeSheet: () -> Unit,
    private val screenState: SendMoneyLandingState
) : (String) -> Unit {
    override fun invoke(it: String) {
        closeSheet()
        screenState.sendMoney(it)
    }
}
