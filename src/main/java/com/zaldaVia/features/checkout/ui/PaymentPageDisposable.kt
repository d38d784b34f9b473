/*
 * Stops the payment screen state from observing when the Compose effect leaves composition,
 * reading the current state from the shared ref.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

internal class PaymentPageDisposable(private val screenState: Ref.ObjectRef<PaymentScreenState>) :
    DisposableEffectResult {
    override fun dispose() {
        screenState.element.removeObserver()
    }
}
