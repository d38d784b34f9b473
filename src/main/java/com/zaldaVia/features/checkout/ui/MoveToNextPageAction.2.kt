package com.zaldaVia.features.checkout.ui

import android.os.Bundle

internal class MoveToNextPageAction(private val moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?, private val bundle: Bundle) :
    () -> Unit {
    override fun invoke() {
        // Does nothing when no callback was given; the same bundle goes with every call.
        moveToNextPageCallback?.invoke(bundle, false, 2)
    }
}
