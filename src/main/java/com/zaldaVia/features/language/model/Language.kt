/*
 * Language entry read by Gson, with a mutable selection flag.
 */
package com.zaldaVia.features.language.model

import com.google.gson.annotations.SerializedName

data class Language(
    val name: String = "",
    @SerializedName("locale_name")
    val localeName: String = "",
    var isSelected: Boolean = false
)
