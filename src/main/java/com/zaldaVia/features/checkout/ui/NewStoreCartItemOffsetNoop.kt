package com.zaldaVia.features.checkout.ui

import androidx.compose.ui.geometry.Offset

/** Empty tap-offset handler for checkout store item presses. */
object NewStoreCartItemOffsetNoop : (Offset) -> Unit {
    /**
     * The tap position is ignored, so a tap using this has no effect.
     */
    override fun invoke(offset: Offset) {}
}
