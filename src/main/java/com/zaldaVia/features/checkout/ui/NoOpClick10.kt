/*
 * A singleton click handler that does nothing when invoked.
 */
package com.zaldaVia.features.checkout.ui

private object NoOpClick10 : () -> Unit {
    override fun invoke() {}
}
