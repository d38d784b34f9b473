/*
 * Zero-argument callback that passes true to the nullable-Boolean onDecline callback each time.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal class DeclineDialogTrueAction(private val onDecline: (Boolean?) -> Unit): () -> Unit {
    override fun invoke() {
        onDecline(true)
    }
}
