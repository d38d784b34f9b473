/*
 * Bundles the consent content, its product type and whether consent was accepted.
 */
package com.zaldaVia.features.dpsummary.model

data class DPUserConsentRequest(
  val content:String,
  val contentProductType:String,
  val isConsentAccepted:Boolean
)
