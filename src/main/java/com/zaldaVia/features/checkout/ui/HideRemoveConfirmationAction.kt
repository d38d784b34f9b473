/*
 * Hides the remove-item confirmation by setting its flag on the shared screen model to false.
 */
package com.zaldaVia.features.checkout.ui

internal class HideRemoveConfirmationAction(
    private val screenState: OrderSummaryScreenModel,
) : Function0<Unit> {
    override fun invoke() {
        screenState.showRemoveConfirmation.value = false
    }
}
