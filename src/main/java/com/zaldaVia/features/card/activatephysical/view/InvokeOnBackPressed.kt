/*
 * Wraps a back-press callback as a no-argument function and forwards each call.
 */
package com.zaldaVia.features.card.activatephysical.view

private class InvokeOnBackPressed(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() = onBackPressed()
}
