/*
 * Groups the store sub-category filter kinds under one sealed type, so a when over them can be
 * exhaustive; the list-based kinds pass their own list up as filterList.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName

sealed class SubCategoryFilter(val filterList: List<SelectableFilter>) {
    /**
     * A price range has no selectable choices, so its filterList is empty.
     */
    data class TypePrice(
        @SerializedName("from") val from: Double?,
        @SerializedName("to") val to: Double?) :
        SubCategoryFilter(emptyList())

    data class TypeBrand(val list: List<BrandFilter>) :
        SubCategoryFilter(list)

    data class TypeDeal(val list: List<DealFilter>) :
        SubCategoryFilter(list)

    data class TypeCategory(val list: List<CategoryFilter>) :
        SubCategoryFilter(list)

    data class TypeCategoryTag(val list: List<CategoryTagsFilter>) :
        SubCategoryFilter(list)
}
