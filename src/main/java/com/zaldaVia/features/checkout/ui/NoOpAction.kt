/*
 * Function object whose invoke does nothing, for places needing some no-argument action.
 */
package com.zaldaVia.features.checkout.ui

internal class NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
