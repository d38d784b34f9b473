/*
 * Disposal result for a DisposableEffect: when the effect leaves composition or its keys change,
 * it removes the bottom sheet state's observers.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.runtime.DisposableEffectResult

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

internal class RemoveObserversOnDispose(
    private val bottomSheetState: SendMoneyToContactBottomSheetState
) : DisposableEffectResult {
    override fun dispose() {
        bottomSheetState.removeObservers()
    }
}
