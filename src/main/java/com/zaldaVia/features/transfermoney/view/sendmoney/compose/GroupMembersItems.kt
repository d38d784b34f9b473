/*
 * Fills a lazy row with one GroupItem for each member of the given group, with no item keys and a
 * null content type for every entry.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.lazy.LazyListScope

import com.zaldaVia.model.Group

class GroupMembersItems(
    private val item: Group
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // A null member list counts as empty, so no rows are added.
        val groupMember = item.groupMember ?: emptyList()
        lazyRow.items(
            count = groupMember.size,
            key = null,
            contentType = GroupItemContentTypeProvider(groupMember),
            itemContent = { groupMemberItem ->
                val item = groupMember[groupMemberItem]
                GroupItem(item)
            }
        )
    }
}
