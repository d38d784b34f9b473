/*
 * Request body that carries the referral type code sent when a referral link is generated.
 */
package com.zaldaVia.features.referral.model

data class ReferralLinkRequest(val referralTypeCode: String)
