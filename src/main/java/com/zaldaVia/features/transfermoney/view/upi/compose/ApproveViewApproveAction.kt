/*
 * Zero-argument callback that passes true to onAction on every invocation.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal class ApproveViewApproveAction(private val onAction: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        onAction(true)
    }
}
