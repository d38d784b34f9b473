/*
 * Maps each KYC application stage to the status string the server reports.
 */
package com.zaldaVia.features.kyc.model

enum class KycApplicationStatus(val status: String) {
    INITIATED("initiated"),
    PERSONAL("personal"),
    DETAIL_CAPTURED("detail_captured"),
    DOC_UPLOADED("doc_uploaded"),
    VERIFIED("verified"),
    BANKING("banking")
}
