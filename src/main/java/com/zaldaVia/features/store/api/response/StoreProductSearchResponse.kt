/*
 * Holds one page of a product search result as read from JSON: category lists, a breadcrumb, top
 * and regular products, aggregations and sort options.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

/**
 * Page, total and fuzzy are nullable, and breadCrumb and totalItems read the JSON keys breadcrumb
 * and total.
 */
data class StoreProductSearchResponse(
    @SerializedName("page")
    val page: Int?,
    @SerializedName("childCategories")
    val childCategories: List<BaseCategory> = emptyList(),
    @SerializedName("breadcrumb")
    val breadCrumb: List<BaseCategory> = emptyList(),
    @SerializedName("categories")
    val categories: List<BaseCategory> = emptyList(),
    @SerializedName("topProducts")
    val topProducts: List<BaseProduct> = emptyList(),
    @SerializedName("total")
    val totalItems: Int?,
    @SerializedName("products")
    val products: List<BaseProduct> = emptyList(),
    @SerializedName("fuzzy")
    val fuzzy: Boolean?,
    @SerializedName("aggregations")
    val aggregations: List<Aggregation> = emptyList(),
    @SerializedName("sortingOptions")
    val sortingOptions: List<SortType> = emptyList()
)
