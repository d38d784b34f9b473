/*
 * Gson model pairing a pincode with its area, city and state; Gson sets the fields by reflection,
 * past the private setters.
 */
package com.zaldaVia.features.card.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PinCodeResponse {
    @Expose
    @SerializedName("pincode")
    var pincode: Int? = null
        private set

    @Expose
    @SerializedName("area")
    var area: String? = null
        private set

    @Expose
    @SerializedName("city")
    var city: String? = null
        private set

    @Expose
    @SerializedName("state")
    var state: String? = null
        private set
}
