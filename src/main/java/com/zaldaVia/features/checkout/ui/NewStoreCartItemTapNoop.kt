package com.zaldaVia.features.checkout.ui

import androidx.compose.ui.geometry.Offset

/** Offset-taking placeholder for store item tap handling in checkout. */
object NewStoreCartItemTapNoop : (Offset) -> Unit {
    /**
     * Nothing is done with the offset. Taps using this handler do nothing.
     */
    override fun invoke(offset: Offset) {}
}
