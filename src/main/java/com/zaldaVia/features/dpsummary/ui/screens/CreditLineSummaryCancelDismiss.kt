/*
 * Dismiss callback for the cancel-credit dialog that only clears its visibility flag in the
 * current state object, without calling the view model.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryCancelDismiss(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>
) : Function0<Unit> {
    override fun invoke() {
        screenState.element.showCancelCreditDialog.value = false
    }}
