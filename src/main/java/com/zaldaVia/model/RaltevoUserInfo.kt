/*
 * Bundles a user's profile, status, device and homepage dashboard data into one immutable value
 * whose fields may all be null.
 */
package com.zaldaVia.model

import com.zaldaVia.features.home.data.network.response.DashboardResponse

/**
 * isSetTxnMpin alone has no default, so every constructor call must pass it, even as null.
 */
data class RaltevoUserInfo(
    val mobileNumber: String? = null,
    val status: String? = null,
    val plUserId: String? = null,
    val biometricEnabled: Boolean? = false,
    val kycLevel: String? = null,
    val walletStatus: String? = null,
    val deviceInfo: DeviceInfoResponse? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val homepageDisplay: DashboardResponse? = null,
    val emailId: String? = null,
    val isLocalAuthenticationEnabled: Boolean? = false,
    val isSetTxnMpin: Boolean?,
    )
