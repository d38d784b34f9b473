/*
 * Wraps a nullable list of HomeLayouts that defaults to an empty list.
 */
package com.zaldaVia.features.store.api.response

data class HomeScreenLayouts(
    val layouts: List<HomeLayouts>? = emptyList()
)
