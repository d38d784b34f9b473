package com.zaldaVia.features.checkout.ui

/**
 * Shared callback for places that need an action but should do nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
