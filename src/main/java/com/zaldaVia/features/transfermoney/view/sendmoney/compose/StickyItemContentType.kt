/*
 * Adapts a per-item contentType function into an index-based lookup over items; an out-of-range
 * index throws.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.StickyListItem

class StickyItemContentType<T : StickyListItem?>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
