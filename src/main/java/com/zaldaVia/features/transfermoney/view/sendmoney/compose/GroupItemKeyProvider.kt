/*
 * Maps a list index to a lazy-list key by passing the index and the item to the key function.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

class GroupItemKeyProvider(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
