/*
 * Declares a single constant, FAQ, which carries its lowercase string value.
 */
package com.zaldaVia.features.store.model

enum class StoreContentType(val type: String) {
    FAQ("faq")
}
