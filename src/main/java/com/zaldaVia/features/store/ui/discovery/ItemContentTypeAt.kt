package com.zaldaVia.features.store.ui.discovery

/**
 * ItemContentType at the given index for filter options list.
 */
internal class ItemContentTypeAt(private val contentType: (Any?) -> Any?,
                                 private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be in range, and the result is null whenever contentType gives null.
        return contentType(items[index])
    }
}
