/*
 * Opens the general wallet statement through AppNav. Only corporate transactions pass the balance,
 * as a string, for example 250.5 becomes "250.5"; otherwise the balance argument is null.
 */
package com.zaldaVia.features.card.mycard.view

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class TransactionHistoryClickAction(
    private val context: DashboardActivity,
    private val isCorporateTransaction: Boolean,
    private val corporateWalletBalance: Double
) : () -> Unit {
    override fun invoke() {
        AppNav.GeneralWalletStatement.navigate(
            context,
            isCorporateTransaction,
            if (isCorporateTransaction) corporateWalletBalance.toString() else null
        )
    }
}
