/*
 * Wraps a contact callback as a click handler that only forwards invocations.
 */
package com.zaldaVia.features.store.ui.account

class AccountScreenTileClick(
    private val onContactUsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onContactUsClick()
    }

}
