/*
 * Zero-argument callback that passes false to onAction on every invocation.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal class ApproveViewRejectAction(private val onAction: (Boolean) -> Unit): () -> Unit {
    override fun invoke() {
        onAction(false)
    }
}
