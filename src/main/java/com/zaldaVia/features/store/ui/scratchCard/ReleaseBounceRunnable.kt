/*
 * Ends a bounce by setting the shared state back to Released; PressBounceRunnable posts it.
 */
package com.zaldaVia.features.store.ui.scratchCard

import androidx.compose.runtime.MutableState

class ReleaseBounceRunnable(private val currentBounceState: MutableState<BounceState>) : Runnable {
    override fun run() {
        currentBounceState.value = BounceState.Released
    }
}
