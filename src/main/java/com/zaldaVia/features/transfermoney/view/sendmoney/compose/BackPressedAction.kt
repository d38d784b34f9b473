/*
 * Zero-argument callback that simply forwards to the supplied back-press lambda.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

private class BackPressedAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackPressed()
    }
}
