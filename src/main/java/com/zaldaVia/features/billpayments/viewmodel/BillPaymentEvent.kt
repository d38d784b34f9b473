/*
 * Defines the closed set of bill-payment events, each either a payload-free signal or a carrier
 * for one API result or message. Because the class is sealed, a Kotlin `when` over these events
 * can be exhaustive without an else branch, so adding a subclass makes every such `when` fail to
 * compile until it is handled.
 */
package com.zaldaVia.features.billpayments.viewmodel

import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.GetServiceProvidersResponse
import com.zaldaVia.features.billpayments.model.GooglePlayNoteResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.PushEventResponse

sealed class BillPaymentEvent() {

    /**
     * As objects with no payload, each of these two events is a single shared instance, so
     * equality checks between emissions always succeed.
     */
    object ShowLoading : BillPaymentEvent()
    object HideLoading : BillPaymentEvent()

    /**
     * Both fields default to null, so the class accepts text, a resource id, both or neither.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) : BillPaymentEvent()
    data class RecentRechargeSuccess(val response: List<Recharge>) : BillPaymentEvent()
    data class RechargePlansSuccess(val rechargePlans: List<RechargePlans>) : BillPaymentEvent()
    data class PayBillSuccess(val response: TransactionStatus) : BillPaymentEvent()
    data class PayBillApiFailed(val message: String? = null) : BillPaymentEvent()
    /**
     * Unlike PayBillApiFailed, this failure carries the whole TransactionStatus rather than an
     * optional message.
     */
    data class FailedTransactionWithData(val response: TransactionStatus) : BillPaymentEvent()
    /**
     * The message here is non-null, unlike the nullable text of PayBillApiFailed and
     * ShowBottomDialogPopup.
     */
    data class InvalidMPIN(val message: String) : BillPaymentEvent()
    data class ServicesProviderSuccess(val response: GetServiceProvidersResponse) : BillPaymentEvent()
    data class GPRCNotesSuccess(val response: GooglePlayNoteResponse) : BillPaymentEvent()
    data class FetchBillSuccess(val response: FetchBillResponse) : BillPaymentEvent()
    data class DebitInfoSuccess(val response: DebitCardInfoResponse) : BillPaymentEvent()
    data class GetEventSuccess(val response: PushEventResponse) : BillPaymentEvent()
    data class MPinMaxLimitReached(val message: String) : BillPaymentEvent()
    /**
     * This shares its TransactionStatus payload type with PayBillSuccess and
     * FailedTransactionWithData.
     */
    data class TransactionDetailsSuccess(val response:TransactionStatus) : BillPaymentEvent()

}
