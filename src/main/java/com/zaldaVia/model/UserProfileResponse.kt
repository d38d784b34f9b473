/*
 * Holds a user's profile, contact, address, verification and feature flags as read-only values;
 * every property has a default, so it can be built with no arguments and is compared by value.
 */
package com.zaldaVia.model

data class UserProfileResponse(
    val consumerId: Long? = null,
    @JvmField val fullName: String = "",
    val email: String = "",
    val mobileNumber: String = "",
    val profilePicture: String = "",
    val kycLevel: String = "",
    @JvmField val flatNo: String = "",
    @JvmField val status: String = "",
    @JvmField val streetName: String = "",
    @JvmField val locality: String = "",
    @JvmField val city: String = "",
    @JvmField val state: String = "",
    @JvmField val pincode: Long = -1,
    val verifiedByEmail: Boolean = false,
    val verifiedByMobileNumber: Boolean = false,
    val gender: String = "",
    val loanCategory: String = "",
    val isAadhaarAvailable: Boolean = false,
    val biometricEnabled: Boolean = false,
    val upiEnabledForUser: Boolean = false,
    val isLocalAuthenticationEnabled: Boolean = true,
    val upiInfo: UpiInfo? = null,
    val storeProfileAccess: Boolean? = false,
    val videoKycRequired: Boolean? = false,
    val canSkipVideoKyc : Boolean = false
)
