/*
 * Maps each form field to the string key held in its type property.
 */
package com.zaldaVia.features.kyc.model

enum class FCCFormField(val type:String) {
    REQUEST_TYPE("requestType"),
    PROOF_TYPE("proofType"),
    DOC_TYPE("docType"),
    SELFIE("selfie")
}
