/*
 * Wraps a no-argument click callback so that it runs unchanged when invoked.
 */
package com.zaldaVia.features.walletStatement.view

class DropDownItemClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
