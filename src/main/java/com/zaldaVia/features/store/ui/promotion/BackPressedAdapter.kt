/*
 * Adapts a back-press callback into a () -> Unit that forwards each call unchanged.
 */
package com.zaldaVia.features.store.ui.promotion

internal class BackPressedAdapter(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
