/*
 * Click action that asks the screen state to show the order summary, then force-clears focus so no
 * field stays focused behind it.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.ui.focus.FocusManager

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState

internal class SendMoneyLandingShowSummaryAction(
    private val screenState: SendMoneyLandingState,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        screenState.showOrderSummaryResponse()
        focusManager.clearFocus(true)
    }
}
