/*
 * Gson fills url from the JSON key documentUrl, and url may be null.
 */
package com.zaldaVia.features.dpsummary.model

import com.google.gson.annotations.SerializedName

data class DownloadInvoiceResponse(
    @SerializedName("documentUrl")
    val url: String?
)
