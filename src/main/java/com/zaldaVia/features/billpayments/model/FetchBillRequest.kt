/*
 * Mutable holder pairing a nullable operator id with a nullable list of FieldInfo entries.
 */
package com.zaldaVia.features.billpayments.model

data class FetchBillRequest(
  var operatorId: String?,
  var subscriptionDetails: List<FieldInfo>?
)
