/*
 * Wraps a back-press callback so that each invocation simply forwards to it.
 */
package com.zaldaVia.features.dhaniplus.ui

internal class BackPressHandler(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
