/*
 * Parcelable category record whose Gson-mapped fields all default to zero or an empty string, so
 * it can be passed between Android components.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoriesItem(

	@SerializedName("productSequence")
	val productSequence: Int? = 0,

	@SerializedName("sequence")
	val sequence: Int? = 0,

	@SerializedName("name")
	val name: String? = "",

	@SerializedName("id")
	val id: Int? = 0,

	@SerializedName("slug")
	val slug: String? = ""
) : Parcelable
