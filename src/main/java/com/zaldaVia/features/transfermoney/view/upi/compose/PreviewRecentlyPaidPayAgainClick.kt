/*
 * Parameterless callback whose invocation does nothing and returns Unit.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

private object PreviewRecentlyPaidPayAgainClick : () -> Unit {
    override fun invoke() {
        //empty
    }

}
