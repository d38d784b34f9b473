/*
 * Bundles one page of e-pharmacy addresses with paging counts and the user's contact details.
 */
package com.zaldaVia.features.address.api.response

data class EPharmacyAddressesResponse(
    val addresses: List<EPharmacyAddressResponse>,
    val pagination: Pagination,
    val userDetails: UserDetails,
)
