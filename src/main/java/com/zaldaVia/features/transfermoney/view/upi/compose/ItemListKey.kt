/*
 * Turns an item-to-key function into an index-to-key function; an index outside items throws.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

class ItemListKey(
    private val key: (AuthorizeRequest) -> Any,
    private val items: List<AuthorizeRequest>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
