/*
 * Turns a per-item key function into an index-to-key lookup over a fixed list.
 */
package com.zaldaVia.features.profile.view

class ProfileScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
