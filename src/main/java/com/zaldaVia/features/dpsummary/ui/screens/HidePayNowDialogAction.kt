/*
 * Clears showPayNowDialog on the state the reference holds at call time; unlike
 * ShowPayNowSheetAction, it opens no sheet.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class HidePayNowDialogAction(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
) : () -> Unit {
    override fun invoke() {
        screenState.element.showPayNowDialog.value = false
    }

}
