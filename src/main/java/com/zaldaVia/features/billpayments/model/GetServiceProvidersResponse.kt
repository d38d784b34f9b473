package com.zaldaVia.features.billpayments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defines the response data for getting service providers
 */
data class GetServiceProvidersResponse(

    @Expose
    @SerializedName(value = "offers")
    val offers: List<Offer>? = emptyList(),

    @Expose
    @SerializedName(value = "staticFieldInfo")
    val staticFieldInfo: List<FieldInfo>? = emptyList(),

    @Expose
    @SerializedName(value = "serviceProviderData")
    val serviceProviders: List<ServiceProvider>? = emptyList(),


    @Expose
    @SerializedName(value = "displayDetails")
    var displayDetails: DisplayDetails? = null


)
