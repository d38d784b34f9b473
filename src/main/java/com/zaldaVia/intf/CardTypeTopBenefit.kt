/*
 * String identifiers for card variants; two of them carry version suffixes, kycv2 and kycv3.
 */
package com.zaldaVia.intf

interface CardTypeTopBenefit {
    companion object {
        const val StandardCard = "standardcardv2"
        const val KYC = "kycv2"
        const val Transit = "transit"
        const val KYC_V3 = "kycv3"
    }
}
