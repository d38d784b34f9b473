package com.zaldaVia.features.order.ui.orderMedicine

/**
 * Used where a callback is required but nothing should happen.
 */
private object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
