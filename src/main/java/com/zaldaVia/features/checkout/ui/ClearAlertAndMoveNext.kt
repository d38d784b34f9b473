/*
 * Dismisses the order summary alert, then hands the stored bundle to an optional next-page
 * callback.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle

internal class ClearAlertAndMoveNext(
    private val screenState: OrderSummaryScreenModel,
    private val moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    private val bundle: Bundle,
) : () -> Unit {
    override fun invoke() {
        this.screenState.alertDialogMessage.value = ""
        // When the callback is null, only the alert is cleared.
        this.moveToNextPageCallback?.invoke(this.bundle, false, 1)
    }
}
