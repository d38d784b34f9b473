package com.zaldaVia.features.store.ui.discovery

/**
 * Returns null for any item of the filter items list.
 */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Returns the same null for every input, including null.
        return null
    }
}
