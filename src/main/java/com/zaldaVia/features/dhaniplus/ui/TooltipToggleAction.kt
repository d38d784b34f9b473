/*
 * Flips the shared tooltip visibility flag, so successive calls alternate between show and hide.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.MutableState

internal class TooltipToggleAction(
    private val showTooltip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTooltip.value = !showTooltip.value
    }
}
