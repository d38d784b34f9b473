/*
 * Limit-change request that pairs an OTP with per-type preferences.
 */
package com.zaldaVia.model

data class SetTransactionLimitRequest(
    val otp: String?= null,
    val preferences: MutableList<PreferenceByType> = ArrayList()
)
