/*
 * Gson model of one offer: its text, category, image parts, action target and buttons. Every field
 * carries @Expose, so each one is still read and written when Gson is built to handle only exposed
 * fields.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Offer {

    @SerializedName("actionPageTitle")
    @Expose
    var actionPageTitle: String? = null

    @SerializedName("actionUrl")
    @Expose
    var actionUrl: String? = null

    @SerializedName("buttons")
    @Expose
    var buttons: List<Button>? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("imageBaseUrl")
    @Expose
    var imageBaseUrl: String? = null

    @SerializedName("imageName")
    @Expose
    var imageName: String? = null

    /**
     * Stays 0 when the JSON omits productId, unlike the other fields, which stay null.
     */
    @SerializedName("productId")
    @Expose
    var productId: Long = 0

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("actionType")
    @Expose
    var actionType: String? = null

}
