/*
 * Zero-argument callback that passes false to the nullable-Boolean onDecline callback each time.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal class DeclineDialogFalseAction(private val onDecline: (Boolean?) -> Unit): () -> Unit {
    override fun invoke() {
        onDecline(false)
    }
}
