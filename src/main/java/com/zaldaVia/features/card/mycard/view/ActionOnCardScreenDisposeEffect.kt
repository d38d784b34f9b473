/*
 * Removes the screen state's observer when the disposable effect leaves composition and dispose()
 * is called.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.DisposableEffectResult
import com.zaldaVia.features.card.mycard.state.ActionOnCardScreenState

internal class ActionOnCardScreenDisposeEffect(private val screenState: ActionOnCardScreenState) :
    DisposableEffectResult {
    override fun dispose() = screenState.removeObserver()
}
