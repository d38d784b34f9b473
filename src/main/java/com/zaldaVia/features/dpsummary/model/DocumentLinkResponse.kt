/*
 * Wraps a single non-null applicationInfo string in one value object.
 */
package com.zaldaVia.features.dpsummary.model

data class DocumentLinkResponse(
  val applicationInfo:String
)
