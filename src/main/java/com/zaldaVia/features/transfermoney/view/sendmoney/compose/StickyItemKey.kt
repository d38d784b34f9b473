/*
 * Turns a per-item key function into an index-based lookup over items; an out-of-range index
 * throws.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.StickyListItem

class StickyItemKey<T : StickyListItem>(
    private val key: ((item: T) -> Any),
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
