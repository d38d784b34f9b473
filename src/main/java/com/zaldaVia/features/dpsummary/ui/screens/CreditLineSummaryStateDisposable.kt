/*
 * Effect result that, on dispose, casts the referenced element to CreditLineSummaryState and calls
 * removeObservers, and any other element type throws ClassCastException.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryStateDisposable(private val screenState: Ref.ObjectRef<*>) :
    DisposableEffectResult {
    override fun dispose() {
        (screenState.element as CreditLineSummaryState).removeObservers()}
}
