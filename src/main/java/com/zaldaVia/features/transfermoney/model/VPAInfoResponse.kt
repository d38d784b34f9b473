/*
 * Holds one VPA account's settings and status as a single Parcelable value: device binding,
 * polling retry counts and gaps, MPIN and UPI flags, pending authorization requests and the user's
 * balance.
 */
package com.zaldaVia.features.transfermoney.model

import android.os.Parcelable
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import kotlinx.parcelize.Parcelize

@Parcelize data class VPAInfoResponse(
        val deviceBindingRequired: Boolean? = false,
        val registerDeviceTimeout: Long? = 5,
        val deviceBindingSMSKeyword: String? = "",
        val serviceProviderNumber: String? = "",
        val status: String? = "",
        val vpa: String? = "",
        val message: String? = "",
        val staticQrUrl: String? = "",
        val scanningTimeoutDuration: Int? = 0,
        val scanningErrorMsg: String? = "",
        var setMpin: Boolean = false,
        var upiEnabledForUser: Boolean = false,
        var incomingAuthRequest: Int? = null,
        val showCreditOnUpiStaticContent: Boolean = false,
        val randomParam: Int? = 0,
        val creditOnUpiConvenienceFeeCallDelay: Long? = null,
        val authorizeRequestsList: List<AuthorizeRequest>? = null,
        val userBalance: UserBalanceResponse? =null,
        val paymentPollingRetyCount: Int? = 0,
        val paymentPollingRetryDuration: Int? = 0,
        val validateVpaPollingRetryCount: Int? = 0,
        val validateVpaPollingRetryDuration: Int? = 0,
        val registerDeviceStatus: String? = "",
        val registerDeviceTimeoutV2: Long? = 5,
        val registerDeviceRetryCountV2: Int? = 6,
        val collectPollingRetryGap: Int? = 0,
        val collectPollingRetryDuration: Int? = 0
                        ) : Parcelable
