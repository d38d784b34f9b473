/*
 * A singleton click handler that has no effect when invoked.
 */
package com.zaldaVia.features.checkout.ui

private object NoOpClick12 : () -> Unit {
    override fun invoke() {}
}
