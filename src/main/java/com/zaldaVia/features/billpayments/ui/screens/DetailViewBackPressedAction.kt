/*
 * Wraps a back-press callback so that invoking this object forwards the call.
 */
package com.zaldaVia.features.billpayments.ui.screens

internal class DetailViewBackPressedAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() = onBackPressed()
}
