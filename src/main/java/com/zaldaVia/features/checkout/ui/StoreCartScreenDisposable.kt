/*
 * Dispose result that removes observers from whichever StoreCartScreenState the Ref holds when
 * dispose runs.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.internal.Ref

class StoreCartScreenDisposable(private val screenState: Ref.ObjectRef<StoreCartScreenState>) :
    DisposableEffectResult {
    override fun dispose() {
        screenState.element.removeObservers()
    }
}
