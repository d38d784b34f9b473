package `in`.torvenor.sdk.kyc.offline

import `in`.torvenor.sdk.kyc.offline.model.OKycResponse

/** Implemented by the app's activity that runs a TorvenorOkycSession. */
interface OKycResponseListener {
    fun onOKycSuccess(response: OKycResponse)
    fun onOKycFailure(response: OKycResponse)
}
