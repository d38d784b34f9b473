package com.zaldaVia.features.store.ui.discovery

/**
 * Every index gets the same null content type, so all items count as one type.
 */
class ItemsIndexedContentType(val items: List<Any?>) : Function1<
        @ParameterName(name = "index") Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read only for the index check; the content type is always null.
        items[index]
        return null
    }
}
