package com.zaldaVia.features.services.view

// Maps an item index to the content type of the item at that index.
class ServicesScreenContentType(
    private val contentType: (t: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])

}
