/*
 * Carries the fields for a new address as immutable values; make_default is true unless a caller
 * passes false.
 */
package com.zaldaVia.features.address.api.request

data class EPAddressRequest(
   val city: String,
   val email: String,
   val line1: String,
   val line2 : String,
   val nearby_location : String,
   val make_default: Boolean=true,
   val mobile: String,
   val name: String,
   val pincode: Int,
   val state: String
)
