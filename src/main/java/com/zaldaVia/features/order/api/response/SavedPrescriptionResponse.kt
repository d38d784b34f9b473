/*
 * Bundles the saved prescription list with a boolean web redirect flag.
 */
package com.zaldaVia.features.order.api.response

data class SavedPrescriptionResponse(
  val prescriptions: List<PrescriptionData>,
  val webRedirectFlag: Boolean
)
