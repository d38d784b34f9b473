package com.zaldaVia.features.store.api.response

/**
 * Returns false for a null list or a null element, since list items are non-null.
 */
internal fun List<String>?.contains(element: String?, ignoreCase: Boolean): Boolean {
    this?.forEach {
        if (it.equals(element, ignoreCase)) {
            return true
        }
    }
    return false
}
