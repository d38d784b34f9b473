/*
 * A function object that does nothing when invoked and changes no state.
 */
package com.zaldaVia.features.store.utils

@Suppress("UNUSED_LAMBDA_EXPRESSION")
object WalletActiveDialogDismiss : () -> Unit {
    override fun invoke() {

    }
}
