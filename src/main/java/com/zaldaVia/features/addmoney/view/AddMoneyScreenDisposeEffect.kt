/*
 * When the Compose effect is disposed, tells whichever AddMoneyScreenState the Ref holds at that
 * moment to remove its observer.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

private class AddMoneyScreenDisposeEffect(
    private val screenStateRef: Ref.ObjectRef<AddMoneyScreenState>
) :
    DisposableEffectResult {
    override fun dispose() {
        screenStateRef.element.removeObserver()
    }

}
