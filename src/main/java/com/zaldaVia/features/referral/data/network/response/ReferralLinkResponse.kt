/*
 * Payload of generateReferralLink, carrying the new referral code and the server's message.
 */
package com.zaldaVia.features.referral.data.network.response

data class ReferralLinkResponse(
    val referralCode: String,
    val message: String
    )
