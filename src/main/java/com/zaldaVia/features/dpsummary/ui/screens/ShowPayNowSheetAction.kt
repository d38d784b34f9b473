/*
 * Moves from the pay now dialog to the pay now sheet. It clears showPayNowDialog on the current
 * state, then calls openPayNowSheet with that state, the sheet opener and the context.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class ShowPayNowSheetAction(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the sheet is requested, so the dialog is dismissed first.
        screenState.element.showPayNowDialog.value = false
        openPayNowSheet(screenState.element, openSheet, context)
    }

}
