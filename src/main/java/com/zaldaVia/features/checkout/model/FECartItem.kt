/*
 * Gson model of a cart line whose id and quantity both default to null and stay null when the JSON
 * leaves them out.
 */
package com.zaldaVia.features.checkout.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FECartItem {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null

}
