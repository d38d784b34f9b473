/*
 * Marks whether a search started from a supplier or from elsewhere, each with an uppercase string.
 */
package com.zaldaVia.features.checkout.model

enum class SearchInitiateFrom(val value: String) {
    SUPPLIER("SUPPLIER"),
    OTHERS("OTHERS")
}
