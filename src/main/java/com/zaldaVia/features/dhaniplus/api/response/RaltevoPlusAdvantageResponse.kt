/*
 * Advantage content plus one required Double cashback and two untyped, null-defaulting cashbacks.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class RaltevoPlusAdvantageResponse(
     val content: DPContent,
     val defaultFccCashback: Double,
     val defaultSSCashback: Any? = null,
     val defaultMetalCashback: Any?=  null,
)
