/*
 * Carries home-screen contents, contact details and an optional refresh time-to-live value.
 */
package com.zaldaVia.features.store.api.response

data class StoreHomeContentResponse(
    val contents: List<Content>,
    val contactDetails: ContactDetails,
    val contentRefreshTtl: Long?
)
