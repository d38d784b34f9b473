/*
 * A zero-argument callback that does nothing, for places that need an action.
 */
package com.zaldaVia.features.dpsummary.ui.screens

internal object DueSummaryEmptyAction:Function0<Unit>{
    override fun invoke() {}
}
