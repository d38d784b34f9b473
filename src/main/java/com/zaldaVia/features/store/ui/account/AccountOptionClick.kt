/*
 * Binds one account option to a shared click callback, giving each row its own no-argument
 * handler.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.features.store.model.AccountOptions

class AccountOptionClick(
    private val onItemClicked: (AccountOptions) -> Unit,
    private val accountOption: AccountOptions,
) : () -> Unit {
    override fun invoke(): Unit = onItemClicked(accountOption)
}
