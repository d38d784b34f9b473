package com.zaldaVia.features.store.ui.discovery

/**
 * key for the item at given index for filter options list
 */
internal class ItemKeyAt(private val key: (Any?) -> Any,
                         private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The index must be inside items, or List throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
