/*
 * Wraps a back callback in a function object that forwards each call.
 */
package com.zaldaVia.features.store.ui.search

internal class BackPressedAction(private val onBackPressed: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onBackPressed()
    }
}
