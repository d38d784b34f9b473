/*
 * Another function-object wrapper that forwards each call to its back-press callback.
 */
package com.zaldaVia.features.card.mycard.view

internal class SecondaryBackPressAction(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
