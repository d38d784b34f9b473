/*
 * Immutable wrapper around one non-null status string, with no other fields.
 */
package com.zaldaVia.features.kyc.model

data class FccUploadDocKycApplicationRequest(
    val status: String
)
