/*
 * Body carrying a nullable WhatsApp consent mode under the consent_mode key.
 */
package com.zaldaVia.features.onefreedom.data.network.request

import com.google.gson.annotations.SerializedName

data class WhatsAppConsentRequest(
    @SerializedName("consent_mode")
    val consentMode: String?
)
