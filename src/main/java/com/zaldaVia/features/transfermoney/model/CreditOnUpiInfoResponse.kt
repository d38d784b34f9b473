/*
 * Holds nullable display text and benefit lines; Gson reads the title from a capitalized "Title"
 * key.
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class CreditOnUpiInfoResponse(
    val header: String?,
    @SerializedName(value = "Title") val title: String?,
    val buttonText: String?,
    val benefits: List<String>?,
    private val imageUrl: String?,
    private val imageName: String?
) {
    /**
     * Joins the parts with slashes and lowercases density, so "XHDPI" gives
     * imageUrl/xhdpi/imageName; a null part appears as "null".
     */
    fun getIcon(
        density: String
    ): String {
        return "$imageUrl/${density.lowercase()}/$imageName"
    }
}
