/*
 * Wraps a category response as a list of image layouts, empty by default.
 */
package com.zaldaVia.features.store.api.response

data class StoreCategoryResponse(
    val imageLayouts: List<ImageLayout> = emptyList()
)
