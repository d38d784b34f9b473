/*
 * Wraps a no-argument action and runs it unchanged each time it is invoked.
 */
package com.zaldaVia.features.card.mycard.view

internal class TooltipButtonClick(
    private val onButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onButtonClicked()
    }
}
