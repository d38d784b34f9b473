/*
 * A callback with an empty body, so calling it has no effect.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

object PreviewCardListAction : () -> Unit {
    override fun invoke() {
    }
}
