/*
 * Wraps a back-press callback as a function object and forwards each call unchanged.
 */
package com.zaldaVia.features.billpayments.ui.screens

class BackPressedAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onBackPressed()
    }
}
