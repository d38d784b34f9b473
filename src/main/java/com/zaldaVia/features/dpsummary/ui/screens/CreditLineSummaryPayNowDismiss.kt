/*
 * Dismiss callback for the pay-now prompt that clears nocPayNowValue and, unlike the confirm
 * callback, opens no sheet.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryPayNowDismiss(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>
) : Function0<Unit> {
    override fun invoke() {
        screenState.element.nocPayNowValue.value = false
    }}
