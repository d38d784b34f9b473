/*
 * Maps a list index to the content type of the item at that index.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

class CardListContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
