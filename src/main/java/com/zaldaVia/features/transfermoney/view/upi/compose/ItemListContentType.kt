/*
 * Turns an item-based content-type function into the index-based form, looking the item up in
 * items first.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

class ItemListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<AuthorizeRequest>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
