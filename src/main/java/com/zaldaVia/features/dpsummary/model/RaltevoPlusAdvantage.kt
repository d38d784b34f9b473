/*
 * Pairs a non-null icon string with a non-null title string.
 */
package com.zaldaVia.features.dpsummary.model

data class RaltevoPlusAdvantage(
  val icon: String,
  val title:String
)
