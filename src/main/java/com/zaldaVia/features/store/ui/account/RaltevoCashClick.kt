/*
 * Forwards each click to the supplied cash-balance callback with no other logic.
 */
package com.zaldaVia.features.store.ui.account

class RaltevoCashClick(
    private val onRaltevoCashClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onRaltevoCashClick()
}
