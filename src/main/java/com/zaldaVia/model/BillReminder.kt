/*
 * Pairs a nullable consumer id with its bill categories, named for Gson.
 */
package com.zaldaVia.model

import com.google.gson.annotations.SerializedName

data class BillReminder(
    @SerializedName("consumerId")
    val consumerId:String?,
    @SerializedName("billCategoryList")
    val billCategoryList:List<BillCategory>
)
