/*
 * Product search filter body whose fields all have defaults, so callers set only the filters they
 * need; Gson writes each field under its snake_case key.
 */
package com.zaldaVia.features.store.api.request

import com.google.gson.annotations.SerializedName

data class ProductSearchRequest(
    @SerializedName("category_slug")
    val categorySlug: List<String> = listOf(),
    @SerializedName("products_for_you")
    val isHomePage: Boolean = false,
    @SerializedName("brands")
    val brands: List<String> = listOf(),
    @SerializedName("category_tags")
    val categoryTags: List<String> = listOf(),
    @SerializedName("discount")
    val discount: PriceAndDealRequest? = null,
    @SerializedName("price")
    val price: PriceAndDealRequest? = null,
    @SerializedName("sort")
    val sort: String? = null,
    @SerializedName("supplier_name")
    val supplier_name: String? = null
)
