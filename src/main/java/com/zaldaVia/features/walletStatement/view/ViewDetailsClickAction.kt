/*
 * Wraps a callback as a function object; invoking it forwards to onViewDetailsClicked.
 */
package com.zaldaVia.features.walletStatement.view

class ViewDetailsClickAction(
    private val onViewDetailsClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onViewDetailsClicked()

}
