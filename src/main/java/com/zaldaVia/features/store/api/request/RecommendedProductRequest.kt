/*
 * Carries product ids for recommendations; the list defaults to null, not empty.
 */
package com.zaldaVia.features.store.api.request

data class RecommendedProductRequest(val product_ids: List<Int>? = null)
