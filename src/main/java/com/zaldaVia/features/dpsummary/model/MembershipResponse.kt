/*
 * Pairs a Content value with three cashback defaults typed as non-null Any.
 */
package com.zaldaVia.features.dpsummary.model

data class MembershipResponse(
  val content: Content,
  val defaultFccCashback:Any,
  val defaultMetalCashback:Any,
  val defaultSSCashback:Any
)
