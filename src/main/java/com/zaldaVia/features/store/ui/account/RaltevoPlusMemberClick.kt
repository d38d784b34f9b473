/*
 * Forwards each click to the supplied membership callback with no other logic.
 */
package com.zaldaVia.features.store.ui.account

class RaltevoPlusMemberClick(
    private val onRaltevoPlusMemberShipClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onRaltevoPlusMemberShipClick()
}
