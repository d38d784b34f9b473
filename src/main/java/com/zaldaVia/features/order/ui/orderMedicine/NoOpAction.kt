/*
 * A shared callback that does nothing when invoked, for places that require one.
 */
package com.zaldaVia.features.order.ui.orderMedicine

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
