/*
 * Body for starting KYC, whose three string fields all have defaults.
 */
package com.zaldaVia.features.onefreedom.data.network.request

data class InitiateKycRequest(
    val applicationId:String = "",
    val mandateSource:String = "wallet_kyc",
    val type:String = "mobile"
)
