/*
 * Flips the shared Compose boolean on each call, so composables reading it recompose showing or
 * hiding details.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState

private class ToggleTransactionDetails(
    private val showTransactionDetails: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showTransactionDetails.value = !showTransactionDetails.value
    }
}
