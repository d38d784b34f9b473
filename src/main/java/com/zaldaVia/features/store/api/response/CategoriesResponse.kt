/*
 * Wraps the nullable list of Menu entries returned for categories.
 */
package com.zaldaVia.features.store.api.response

data class CategoriesResponse(
	val menu: List<Menu>?
)
