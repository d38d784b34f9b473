/*
 * Flips a shared boolean state on each call, so Compose readers of it recompose.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.MutableState

internal class TooltipToggle(
    private val showTooltip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTooltip.value = !showTooltip.value
    }
}
