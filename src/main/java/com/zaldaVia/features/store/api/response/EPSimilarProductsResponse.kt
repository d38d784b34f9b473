/*
 * Pairs a total count, defaulting to 0, with a nullable list of SimilarProductsItem.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EPSimilarProductsResponse(
    val total: Int? = 0,
    var similarProducts: List<SimilarProductsItem>? = null
) : Parcelable
