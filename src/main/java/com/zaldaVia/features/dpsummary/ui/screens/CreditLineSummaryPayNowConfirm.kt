/*
 * Confirm callback for the pay-now prompt: it clears nocPayNowValue first, then passes the current
 * state, the sheet opener and the context to openPayNowSheet.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryPayNowConfirm(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        screenState.element.nocPayNowValue.value = false
        openPayNowSheet(screenState.element, openSheet, context)}
}
