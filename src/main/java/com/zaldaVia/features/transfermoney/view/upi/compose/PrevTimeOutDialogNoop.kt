/*
 * Zero-argument callback that does nothing and returns Unit when invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal object PrevTimeOutDialogNoop : () -> Unit {
    override fun invoke() = Unit
}
