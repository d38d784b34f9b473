/*
 * Wraps a click callback so taps within defaultInterval milliseconds of the last accepted tap are
 * ignored.
 */
package com.zaldaVia.common

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Ignored taps leave lastTimeClicked alone, so with 1000 ms, taps at 0, 600 and 1100 ms
        // run twice.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
