/*
 * Defines the closed set of outcomes the flow can report. Success cases carry a
 * RaltevoPlusApplicationResponse, BankListResponse, RequiredDocContent or InitKycResponse. Error
 * cases carry a message, and most also carry an Int code. Because the parent is sealed, a Kotlin
 * when over these events can be exhaustive, so adding a subclass forces every such when without an
 * else branch to handle it.
 */
package com.zaldaVia.features.dhaniplus.event

import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.api.response.RequiredDocContent
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse

sealed class RaltevoPlusEvent {
    /**
     * A singleton with no payload, so all uses share one instance and compare equal.
     */
    object HideLoading : RaltevoPlusEvent()
    data class OnRaltevoPlusApplicationSuccess(val response: RaltevoPlusApplicationResponse) : RaltevoPlusEvent()
    data class OnPanVerificationSuccess(val response: RaltevoPlusApplicationResponse) : RaltevoPlusEvent()
    /**
     * The response is nullable but the message is not, so this success can be reported with only a
     * message.
     */
    data class OnBankVerificationSuccess(val response: RaltevoPlusApplicationResponse?, val message: String) : RaltevoPlusEvent()
    data class OnGetBankSuccess(val response: BankListResponse) : RaltevoPlusEvent()
    data class OnSubmitAddressSuccess(val response: RaltevoPlusApplicationResponse) : RaltevoPlusEvent()
    data class OnPinCodeNotServiceableError(val message: String) : RaltevoPlusEvent()
    data class OnRequiredDocumentSuccess(val response: RequiredDocContent) : RaltevoPlusEvent()
    data class OnBankVerificationError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanVerificationError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnBankVerificationMaxAttemptError(val code: Int, val message: String) : RaltevoPlusEvent()
    /**
     * The message is nullable here, unlike most error events, so handlers must cope with null.
     */
    data class RaltevoPlusApplicationError(val message: String?) : RaltevoPlusEvent()
    data class OnPanNotServiceableError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class SelfieInitiateResponse(val response: InitKycResponse) : RaltevoPlusEvent()
    data class SelfieUploadResponse(val response: RaltevoPlusApplicationResponse) : RaltevoPlusEvent()
    data class OnPanAgeNoCriteriaError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanMaxAttemptError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanInValidFlowError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanCouldNotCreateLoanError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanDeviceAlreadyUsedError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnPanDeclineDaasError(val code: Int, val message: String) : RaltevoPlusEvent()
    data class OnSelfieError(val code: Int, val message: String) : RaltevoPlusEvent()
    /**
     * Like RaltevoPlusApplicationError, this carries no code and may hold a null message.
     */
    data class DPNotServiceableError(val message: String?) : RaltevoPlusEvent()
    /**
     * This is a plain class, not a data class, so two instances with the same values are not equal
     * and have no value-based toString.
     */
    class OnDaasRequestSuccess(val response: RaltevoPlusApplicationResponse?, val message: String?) : RaltevoPlusEvent()
}
