/*
 * When invoked, sets isShowDialog to false on whichever state the shared reference holds at that
 * moment.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class HideDialogCallback(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
) : () -> Unit {
    override fun invoke() {
        screenState.element.isShowDialog.value = false
    }
}
