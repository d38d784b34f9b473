/*
 * Carries one page of product search results, a list of entries plus a total count, as a
 * Parcelable where every field has a default so an empty result can be built.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchProductResponse(
    var products:List<SearchProductData> = listOf(),
    val total:Int = 0
):Parcelable{

    /**
     * One search suggestion entry; searchableText, isRecentSearch and supplierName are var, so
     * they can be changed after parsing.
     */
    @Parcelize
    data class SearchProductData(
        val docType: String = "",
        val categorySlug: List<String> = listOf(),
        val brands: List<String> = listOf(),
        val categoryTags: List<String> = listOf(),
        var searchableText: String = "",
        val displayText: String = "",
        val searchQuery:String  = "",
        var isRecentSearch:Boolean = false,
        var supplierName:String = ""
    ):Parcelable
}
