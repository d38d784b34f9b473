/*
 * Stores income text with every non-digit removed, then cut to six characters: "12,34,567x"
 * becomes "123456".
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState

internal class IncomeChangeAction(
    private val screenState: PanDetailsState
) : (String) -> Unit {
    override fun invoke(newText: String) {
        screenState.income.value = Regex("[^0-9]").replace(newText, "").take(6)
    }
}
