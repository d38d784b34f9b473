/*
 * Request carrying a required list of prescription ids, which may be empty.
 */
package com.zaldaVia.features.order.api.request

data class PrescriptionSelectedRequest(val prescription_ids: List<Int>)
