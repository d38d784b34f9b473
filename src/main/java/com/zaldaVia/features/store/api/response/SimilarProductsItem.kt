/*
 * Parcelable, Gson-mapped group of product variants under one display level, with a lookup that
 * picks the variant matching a given second-level value.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimilarProductsItem(

	@field:SerializedName("displayLevelValue_1")
	var displayLevelValue1: String? = "",

	@field:SerializedName("displayValues")
	var displayValues: List<EPProductDetailResponse>? = listOf(),

	@field:SerializedName("displayLevelType_1")
	var displayLevelType1: String? = "",

	@field:SerializedName("groupId")
	var groupId: String? = ""
):Parcelable{
	/**
	 * Linear scan that returns the first entry whose displayLevelValue2 equals size, and null when
	 * displayValues is null or nothing matches.
	 */
	fun getDisplayValueFor(size: String?): EPProductDetailResponse? {
		displayValues?.forEach {
			if (size==it.displayLevelValue2){
				return it
			}
		}
		return null
	}

}
