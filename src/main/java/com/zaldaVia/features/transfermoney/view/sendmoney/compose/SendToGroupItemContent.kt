/*
 * Renders one member row of the group list by its index, reading and writing that member's amount
 * in the view model's map.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.GroupMember

internal class SendToGroupItemContent(
    private val items: List<GroupMember>,
    private val viewModel: TransferMoneyViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val groupMember = items[index]
        SendToGroupTile(
            groupMember,
            viewModel.groupMemberAndAmount.getOrDefault(groupMember, 0)
        ) { amount ->
            viewModel.groupMemberAndAmount[groupMember] = amount
        }
    }
}
