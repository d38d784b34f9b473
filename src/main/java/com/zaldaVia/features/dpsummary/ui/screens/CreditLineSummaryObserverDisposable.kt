/*
 * Effect result that removes its lifecycle observer on dispose, which ends callbacks once the
 * effect leaves composition or its keys change.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class CreditLineSummaryObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }}
