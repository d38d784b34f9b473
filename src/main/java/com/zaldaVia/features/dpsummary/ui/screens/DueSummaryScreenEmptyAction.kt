/*
 * A shared no-op callback: invoking it does nothing.
 */
package com.zaldaVia.features.dpsummary.ui.screens

internal object DueSummaryScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
