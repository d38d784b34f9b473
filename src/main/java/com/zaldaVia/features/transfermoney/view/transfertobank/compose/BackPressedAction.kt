/*
 * Adapts a no-argument back handler into a function object that simply calls it.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

private class BackPressedAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
