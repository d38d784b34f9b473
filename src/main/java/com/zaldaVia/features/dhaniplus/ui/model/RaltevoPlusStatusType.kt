/*
 * Enumerates statuses, pairing each constant with a lowercase string in type that spells its own
 * name.
 */
package com.zaldaVia.features.dhaniplus.ui.model

enum class RaltevoPlusStatusType(val type: String){
    /**
     * Declaration order sets ordinal values, so reordering constants changes ordinal and compareTo
     * results.
     */
    INITIATED("initiated"),
    PAN_VERIFIED("pan_verified"),
    DAAS_APPROVED("daas_approved"),
    BANK_VERIFIED("bank_verified"),
    SELFIE_UPLOADED("selfie_uploaded"),
    ADDRESS_SUBMITTED("address_submitted"),
    PHYSICAL_KYC_COLLECTED("physical_kyc_collected"),
    ONBOARDED("onboarded"),
    LEAD_CLOSED("lead_closed"),
    LEAD_DECLINED("lead_declined"),
    BLOCKED("blocked")
}
