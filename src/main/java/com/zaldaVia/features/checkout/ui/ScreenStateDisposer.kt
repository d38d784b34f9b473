/*
 * The disposal result of a Compose effect, which removes the order summary model's observers when
 * the effect leaves composition.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

private class ScreenStateDisposer(private val screenState: Ref.ObjectRef<Any?>) :
    DisposableEffectResult {
    /**
     * The referenced element must hold an OrderSummaryScreenModel at dispose time, or the cast
     * throws.
     */
    override fun dispose() {
        (this.screenState.element as OrderSummaryScreenModel).removeObservers()
    }
}
