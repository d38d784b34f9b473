/*
 * Stores edited name text cut to its first 30 characters; shorter input is stored unchanged.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState

internal class NameChangeAction(
    private val screenState: PanDetailsState
) : (String) -> Unit {
    override fun invoke(newText: String) {
        screenState.nameTxt.value = newText.take(30)
    }
}
