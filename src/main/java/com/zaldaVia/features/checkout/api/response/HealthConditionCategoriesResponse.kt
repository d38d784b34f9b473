/*
 * Models a category payload read with Gson: a top-level list of child categories, each with
 * display, menu, cart and page metadata.
 */
package com.zaldaVia.features.checkout.api.response

import com.google.gson.annotations.SerializedName

data class HealthConditionCategoriesResponse(
	val childCategories: List<ChildCategories>
) {
	/**
	 * Every field is nullable, so a key missing from the payload leaves its property null; the
	 * uppercase "H1" key maps to h1.
	 */
	data class ChildCategories(
		val iconUrl: String? = null,
		val slug: String? = null,
		@SerializedName("H1") val h1: String? = null,
		val name: String? = null,
		val bannerUrl: String? = null,
		val parentId: Int? = null,
		val discount: Int? = null,
		val showOnMenu: Boolean? = null,
		val sequence: String? = null,
		val addToCart: Boolean? = null,
		val metaTitle: String? = null,
		val id: String? = null,
		val metaDescription: String? = null
	)
}
