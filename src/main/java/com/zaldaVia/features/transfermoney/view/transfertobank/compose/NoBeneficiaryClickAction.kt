/*
 * Wraps a click handler as a function object that forwards each call to it.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

private class NoBeneficiaryClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
