/*
 * Maps a list index to the key computed for the item there.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

class CardListKeyAt(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
