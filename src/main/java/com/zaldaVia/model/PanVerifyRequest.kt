/*
 * Carries a PAN number and name to verify, each defaulting to empty.
 */
package com.zaldaVia.model

data class PanVerifyRequest(val panNumber: String = "", val nameOnPan: String = "")
