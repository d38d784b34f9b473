/*
 * Wraps a back-press callback as a no-argument function that just forwards the call.
 */
package com.zaldaVia.features.store.ui.categories

private class OnBackPressedAction(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
