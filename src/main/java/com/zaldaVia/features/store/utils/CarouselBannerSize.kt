/*
 * Maps a carousel banner size to its string type; only small exists.
 */
package com.zaldaVia.features.store.utils

enum class CarouselBannerSize(val type: String) {
    CAROUSEL_SMALL("small"),
}
