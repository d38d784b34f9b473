/*
 * Holds a nullable product, a list of small images that defaults to empty, and a nullable
 * similar-product index.
 */
package com.zaldaVia.features.store.model

import com.zaldaVia.features.store.api.response.SimilarProductsItem

data class SmallImagesAndCurrentVariant
    (
    val product: SimilarProductsItem?,
    val smallImages: List<String> =emptyList(),
    val similarProductIndex: Int?
)
