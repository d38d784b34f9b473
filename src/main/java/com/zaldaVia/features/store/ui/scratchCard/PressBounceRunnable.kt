/*
 * Starts the first half of a bounce: it sets the state to Pressed, then posts
 * ReleaseBounceRunnable on the main thread to run 500 ms later.
 */
package com.zaldaVia.features.store.ui.scratchCard

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState

class PressBounceRunnable(private val currentBounceState: MutableState<BounceState>) : Runnable {
    override fun run() {
        currentBounceState.value = BounceState.Pressed
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(ReleaseBounceRunnable(currentBounceState), 500) // 500 delay to release the scale down

    }
}
