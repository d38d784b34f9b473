/*
 * Adapts a per-member content-type function to the index-based form a lazy list expects, so the
 * index must be within items.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.GroupMember

private class SendToGroupItemContentTypeAt(
    private val contentType: (GroupMember) -> Any?,
    private val items: List<GroupMember>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
