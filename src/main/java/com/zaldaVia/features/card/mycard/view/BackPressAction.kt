/*
 * Wraps a back-press callback as a function object that forwards each call unchanged.
 */
package com.zaldaVia.features.card.mycard.view

internal class BackPressAction(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
