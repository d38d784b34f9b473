/*
 * Wraps a back-press callback as a function object that just runs the callback.
 */
package com.zaldaVia.features.store.ui.wishlist

internal class BackPressedHandler(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
