/*
 * Dismiss callback that sets howItWorksClick to false in whichever state object the shared
 * reference holds when it is invoked.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryHowItWorksDismiss(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>
) : Function0<Unit> {
    override fun invoke() {
        screenState.element.howItWorksClick.value = false
    }}
