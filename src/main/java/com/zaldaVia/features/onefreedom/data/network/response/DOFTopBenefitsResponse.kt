/*
 * Pairs benefit content with three optional default cashback amounts, each of which may be null.
 */
package com.zaldaVia.features.onefreedom.data.network.response

data class DOFTopBenefitsResponse(
    val content: Content,
    val defaultFccCashback: Double?,
    val defaultSSCashback: Double?,
    val defaultMetalCashback: Double?
)
