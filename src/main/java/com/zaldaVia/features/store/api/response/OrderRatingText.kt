/*
 * Holds order rating number, text and color, all nullable with defaults.
 */
package com.zaldaVia.features.store.api.response

data class OrderRatingText(val color:String?="",
                           val rating:Int?=0,
                           val ratingText:String?="") {

}
