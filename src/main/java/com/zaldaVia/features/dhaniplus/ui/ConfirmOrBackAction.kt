/*
 * Picks one of two actions from a shared boolean reference: confirm while the address is
 * unsubmitted, otherwise go back. The flag is read on every call, so later changes to it take
 * effect.
 */
package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import kotlin.jvm.internal.Ref

internal class ConfirmOrBackAction(
    private val isAddressSubmitted: Ref.BooleanRef,
    private val screenState: RequiredDocumentState,
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!isAddressSubmitted.element)
            screenState.onConfirmClicked()
        else
            onBackPressed()
    }
}
