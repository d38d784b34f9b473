/*
 * Gives each index a lazy list key built from the index and its item.
 */
package com.zaldaVia.features.store.ui.discovery

class ItemsIndexedKey(val key: (Int, Any?) -> Any, val items: List<Any?>) :
    Function1 <Int,Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
