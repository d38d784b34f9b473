/*
 * No-argument handler that performs no work when invoked.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

private object PreviewRecentlyPaidViewClick : () -> Unit {
    override fun invoke() {
        //empty
    }
}
