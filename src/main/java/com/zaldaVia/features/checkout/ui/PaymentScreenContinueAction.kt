/*
 * Turns a no-argument click into PaymentScreenState.onContinueClicked, using the bundle and
 * navigation callback captured at construction.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle

internal class PaymentScreenContinueAction(
    private val screenState: PaymentScreenState,
    private val bundle: Bundle,
    private val moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        screenState.onContinueClicked(bundle, moveToNextPageCallback)
    }
}
