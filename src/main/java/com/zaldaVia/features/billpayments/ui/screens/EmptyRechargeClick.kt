/*
 * Supplies a shared click callback that does nothing when invoked.
 */
package com.zaldaVia.features.billpayments.ui.screens

object EmptyRechargeClick : () -> Unit {
    override fun invoke() {
    }
}
