/*
 * Request body pairing a membership-activation flag with an optional transaction MPIN.
 */
package com.zaldaVia.features.dpsummary.model

import com.zaldaVia.model.MPinRequest

/**
 * txnMpin implements MPinRequest and defaults to null when omitted.
 */
data class ActivateNowRequest(
    val activateDofMembership: Boolean,
    override val txnMpin: String? = null
) : MPinRequest
