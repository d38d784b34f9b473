/*
 * Carries the data for one dialog: a code, an icon, text, and whether a negative button shows.
 */
package com.zaldaVia.features.dhaniplus.api.response

/**
 * Every field except icon has a default, so a caller must pass only icon; code defaults to -1.
 */
data class CommonDialogData(val code : Int? = -1 ,
                            val icon : Int,
                            val title : String? = "",
                            val meassage : String? = "",
                            val positiveBtnText: String? = "",
                            val isNegativeButtonShouldVisible : Boolean? = false)
