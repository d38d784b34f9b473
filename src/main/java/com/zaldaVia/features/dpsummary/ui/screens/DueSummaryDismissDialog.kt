/*
 * Hides the due-summary dialog when invoked by clearing the state's isShowDialog flag.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState

internal class DueSummaryDismissDialog(private var screenState: DueSummaryState):Function0<Unit>{
    override fun invoke() {
            screenState.isShowDialog.value = false
    }
}
