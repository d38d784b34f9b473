/*
 * Carries the name, image URL, share text and slug used when sharing a product.
 */
package com.zaldaVia.features.store.ui.share

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShareProductData(
    val productName: String,
    val imageUrl: String,
    val shareText: String,
    val slug: String
)
