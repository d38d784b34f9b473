/*
 * Request body for fetching plans, carrying service, provider, location and mobile number under
 * the shown JSON keys; each is an optional var, so it can be set after construction.
 */
package com.zaldaVia.features.billpayments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetPlansRequest(
    @Expose
    @SerializedName(value = "serviceName")
    var serviceName: String? = null,

    @Expose
    @SerializedName(value = "serviceProviderName")
    var serviceProviderName: String? = null,

    @Expose
    @SerializedName(value = "locationName")
    var locationName: String? = null,

    @Expose
    @SerializedName(value = "mobileNumber")
    var mobileNumber: String? = null,



    )
