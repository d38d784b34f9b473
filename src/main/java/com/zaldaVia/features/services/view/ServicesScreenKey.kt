package com.zaldaVia.features.services.view

// Maps an item index to the key of the item at that index.
class ServicesScreenKey(private val key: (t: Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {

    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])

}
