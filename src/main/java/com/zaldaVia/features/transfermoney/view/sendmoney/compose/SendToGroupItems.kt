/*
 * Fills a LazyColumn for sending money to a group: one row per member, then a message footer, then
 * 20dp of bottom spacing, all backed by the same view model.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.GroupMember

internal class SendToGroupItems(
    private val items: List<GroupMember>,
    private val viewModel: TransferMoneyViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The row content and footer objects are built once per invoke and shared by the lazy
        // lambdas. Each row gets its item scope and its index.
        val itemContent = SendToGroupItemContent(items, viewModel)
        lazyColumn.items(
            count = items.size,
            itemContent = { index -> itemContent(this, index) }
        )

        val footer = SendToGroupMessageItem(viewModel)
        lazyColumn.item(content = { footer(this) })
        lazyColumn.item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

}
