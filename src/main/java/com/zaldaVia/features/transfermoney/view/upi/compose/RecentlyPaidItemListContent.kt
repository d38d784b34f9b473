/*
 * Adds one RecentlyPaidItem row per recent transaction to a lazy list, binding each row's two
 * click callbacks to that row's transaction.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.features.transfermoney.model.RecentTxn

 class RecentlyPaidItemListContent(private val recentTransactions: List<RecentTxn>, private val components: SendAndRequestMoneyScreenComponents, private val onViewClicked: (RecentTxn) -> Unit, private val onPayAgainClicked: (RecentTxn) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so rows are identified by position; an empty list adds no rows.
        lazyListScope.items(recentTransactions.size, null, { null }, { index ->
            val currentItem = recentTransactions[index]
            components.RecentlyPaidItem(currentItem, { onViewClicked(currentItem) }, { onPayAgainClicked(currentItem) })
        })
    }
}
