/*
 * Defines the closed set of events for the UPI send-money flow. Cases with no payload are
 * singleton objects that act as plain signals. The data classes carry either an API result or a
 * failure, so one stream can deliver both. A consumer branches on the event type, and because the
 * hierarchy is sealed it can do so exhaustively.
 */
package com.zaldaVia.features.transfermoney.util

import com.zaldaVia.features.transfermoney.model.CollectActionResponse
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.ComplaintListResponse
import com.zaldaVia.features.transfermoney.model.ComplaintStatusResponse
import com.zaldaVia.features.transfermoney.model.RaiseComplaintResponse
import com.zaldaVia.features.transfermoney.model.RecentPayeesResponse
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiPayResponse
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateQrResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.model.DebitInfoResponse
import retrofit2.Response

/**
 * Being sealed, all subtypes live here, so a `when` without `else` must cover every case, and
 * adding a case breaks such `when` expressions until they handle it.
 */
sealed class SendMoneyEvent {

    object None : SendMoneyEvent()

    object OpenGallery : SendMoneyEvent()

    class ValidateQR(
        val upiString: String
    ) : SendMoneyEvent()

    object SendMoney : SendMoneyEvent()

    object EventBack : SendMoneyEvent()

    object HideLoading : SendMoneyEvent()

    object ShowLoading : SendMoneyEvent()

    object OTPSuccess : SendMoneyEvent()

    /**
     * Both fields default to null, so a caller may pass a literal message, a resource id, both or
     * neither; receivers must handle the all-null case.
     */
    data class ShowBottomDialogPopup(
        val message: String? = null,
        val resId: Int? = null
    ) : SendMoneyEvent()

    data class APIError(val throwable: Throwable) : SendMoneyEvent()

    /**
     * Unlike APIError, which wraps a thrown failure, this carries a Retrofit Response with a
     * star-projected body, so receivers can read the status and error body but get no typed
     * payload.
     */
    data class ResponseError(val response: Response<*>) : SendMoneyEvent()

    /**
     * This payload and the success payloads that follow up to RegisterVpaSuccess are nullable, so
     * a success event may arrive with no body and must be null-checked.
     */
    data class DebitInfoSuccess(val response: DebitInfoResponse?) : SendMoneyEvent()

    data class UpiPaySuccess(val upiPayResponse: UpiPayResponse?) : SendMoneyEvent()

    data class UpiPayPollingSuccess(val upiPayResponse: UpiPayPollingResponse?) : SendMoneyEvent()

    data class CollectActionSuccess(val upiPayResponse: CollectActionResponse?) : SendMoneyEvent()

    data class UpiRecentTxnsSuccess(val upiPayResponse: UpiRecentTxnResponse?) : SendMoneyEvent()

    data class UpiRecentPayeesSuccess(val recentPayeesResponse: RecentPayeesResponse?) : SendMoneyEvent()

    data class ValidateVpaSuccess(val validateVpaResponse: ValidateVpaResponse?) : SendMoneyEvent()

    data class CollectRequestSuccess(val response: CollectResponse?) : SendMoneyEvent()

    /**
     * Carries the same type as ValidateVpaSuccess, so only the event class tells a polling result
     * from a first validation.
     */
    data class ValidateVpaPollingSuccess(val validateVpaResponse: ValidateVpaResponse?) : SendMoneyEvent()

    data class VpaInfoSuccess(val vpaInfoResponse: VPAInfoResponse?) : SendMoneyEvent()

    /**
     * RegisterDeviceSuccess, RegisterVpaSuccess and VpaInfoSuccess all carry VPAInfoResponse and
     * differ only by class.
     */
    data class RegisterDeviceSuccess(val response: VPAInfoResponse?) : SendMoneyEvent()

    data class RegisterVpaSuccess(val response: VPAInfoResponse?) : SendMoneyEvent()

    /**
     * Non-null, unlike the payloads above, as are the QR and complaint payloads below.
     */
    data class UpiTransactionInfoSuccess(val upiTransactionInfoResponse: UpiTransactionInfoResponse) : SendMoneyEvent()

    object MPINOtpSuccess : SendMoneyEvent()

    object MPINSetSuccess : SendMoneyEvent()

    object SendSms : SendMoneyEvent()

    object CloseClick : SendMoneyEvent()

    data class ValidateQRResponse(val validateQRResponse: ValidateQrResponse) : SendMoneyEvent()

    data class OnComplaintStatusSuccess(
        val response: ComplaintStatusResponse
    ) : SendMoneyEvent()

    data class OnComplaintListSuccess(
        val response: ComplaintListResponse
    ) : SendMoneyEvent()

    data class OnRaiseComplaintSuccess(
        val response: RaiseComplaintResponse
    ) : SendMoneyEvent()

    /**
     * Holds only an optional message, not a response object.
     */
    data class OnRaiseComplaintFailure(
        val message: String?
    ) : SendMoneyEvent()

    object CloseActivity : SendMoneyEvent()

    /**
     * Every field is non-null, so this event can be built only once the UPI data, both responses
     * and a launch type are all available.
     */
    data class NavigateToSendMoneyUPIFragment(
        val data: UpiData,
        val vpaInfoResponse: VPAInfoResponse,
        val validateVpaResponse: ValidateVpaResponse,
        val launchType: String
    ) : SendMoneyEvent()
}
