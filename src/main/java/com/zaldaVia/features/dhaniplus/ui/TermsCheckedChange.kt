/*
 * Copies each Boolean it receives straight into screenState.checkTerms, with no other effect.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState

internal class TermsCheckedChange(private val screenState: PanDetailsState): (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        screenState.checkTerms.value = checked
    }
}
