/*
 * Names the beneficiary to delete by id, which defaults to 0 when omitted.
 */
package com.zaldaVia.model

data class DeleteBeneficiaryRequest(
    val beneficiaryId: Long = 0,
)
