/*
 * Pairs a page number with a page size, both plain integers.
 */
package com.zaldaVia.features.store.model

data class EPharmacyPagination(
    val pageNumber: Int,
    val pageSize: Int,
)
