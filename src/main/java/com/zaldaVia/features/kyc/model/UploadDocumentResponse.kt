package com.zaldaVia.features.kyc.model

import com.zaldaVia.features.onefreedomcard.model.DofApplicationResponse

/**
 * docUploadDetail is non-null, unlike application, so callers need no null check on it.
 */
data class UploadDocumentResponse(
    val application: DofApplicationResponse.CreditlineApplication?,
    val docUploadDetail: List<DocUploadDetail>
)
