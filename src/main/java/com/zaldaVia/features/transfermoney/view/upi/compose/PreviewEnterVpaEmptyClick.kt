/*
 * Click callback that does nothing, usable where a handler is required.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

private object PreviewEnterVpaEmptyClick : () -> Unit {
    override fun invoke() {
        //empty
    }

}
