/*
 * Turns a per-member key function into an index-based one by looking up items[index], so the index
 * must be in range.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.GroupMember

private class SendToGroupItemKeyAt(
    private val key: (GroupMember) -> Any,
    private val items: List<GroupMember>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
