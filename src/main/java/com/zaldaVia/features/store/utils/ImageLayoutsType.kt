/*
 * Maps each image layout kind to its string type code.
 */
package com.zaldaVia.features.store.utils

enum class ImageLayoutsType(val type: String) {
    MULTIPLE_SMALL("multiple_small"),
    CAROUSEL("carousel"),
    MULTIPLE("multiple"),
    SINGLE("single")
}
