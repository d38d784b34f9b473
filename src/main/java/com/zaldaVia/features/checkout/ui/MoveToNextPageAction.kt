package com.zaldaVia.features.checkout.ui

import android.os.Bundle

internal class MoveToNextPageAction(
    private val moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    private val bundle: Bundle,
) : Function0<Unit> {
    /**
     * Does nothing when no moveToNextPageCallback was supplied.
     */
    override fun invoke() {
        // 2 is the index of the page to move to
        moveToNextPageCallback?.invoke(bundle, false, 2)
    }
}
