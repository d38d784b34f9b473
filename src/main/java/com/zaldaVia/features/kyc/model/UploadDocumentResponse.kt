/*
 * Pairs an optional credit-line application with required document upload details.
 */
package com.zaldaVia.features.kyc.model

import com.zaldaVia.features.dhaniplus.api.response.CreditlineApplication

data class UploadDocumentResponse(
    val application: CreditlineApplication?,
    val docUploadDetail: List<DocUploadDetail>
)
