/*
 * Lists product launch sources, each paired with its lowercase type string.
 */
package com.zaldaVia.analytics

enum class ProductLaunchType(val type: String) {
    HOME("home"),
    PROMOTION("promotion"),
    CATEGORY("category"),
    SEARCH("search"),
    DEEPLINK("deeplink"),
    WISHLIST("wishlist")
}
