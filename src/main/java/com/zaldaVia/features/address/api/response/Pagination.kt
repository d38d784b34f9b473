/*
 * Carries paging counts: current page number, page size, total pages and total addresses.
 */
package com.zaldaVia.features.address.api.response

data class Pagination(
    val pageNumber: Int,
    val pageSize: Int,
    val totalPages: Int,
    val totalAddresses: Int,
)
