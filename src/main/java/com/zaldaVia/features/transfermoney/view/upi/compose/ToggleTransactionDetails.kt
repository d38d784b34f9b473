/*
 * Flips a shared Compose boolean state on each call, so it can serve as a no-argument callback;
 * the write makes readers of the state recompose.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.runtime.MutableState

class ToggleTransactionDetails(
    private val showTransactionDetails: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTransactionDetails.value = !showTransactionDetails.value
    }
}
