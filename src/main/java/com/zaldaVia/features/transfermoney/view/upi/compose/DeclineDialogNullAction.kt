/*
 * Zero-argument callback that passes null to onDecline, the third state beside true and false.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal class DeclineDialogNullAction(private val onDecline: (Boolean?) -> Unit): () -> Unit {
    override fun invoke() {
        onDecline(null)
    }
}
