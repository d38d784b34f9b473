/*
 * Groups Image entries; images is non-null and defaults to empty, while every other field is
 * nullable.
 */
package com.zaldaVia.features.store.api.response

data class ImageLayout(
    val id: Int?,
    val images: List<Image> = emptyList(),
    val name: String?,
    val redirectType: String?,
    val redirectUrl: String?,
    val size: String?,
    val type: String?
)
