/*
 * Models the closed set of outcomes a dashboard view model can report. Signals without data are
 * singleton objects, while the rest carry either a response payload or a message string.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.model.DPSavingsResponse
import com.zaldaVia.features.dpsummary.model.DocumentLinkResponse
import com.zaldaVia.features.dpsummary.model.MembershipResponse

/**
 * Being sealed, a when over these subtypes can be exhaustive without an else branch, so adding a
 * subtype forces every such when to handle it.
 */
sealed class DPSummaryEvent {

    /**
     * As an object it holds no data and has one instance, so every emission equals every other.
     */
    object HideLoading: DPSummaryEvent()

    data class OnGetApplicationSuccess(val response: RaltevoPlusApplicationResponse): DPSummaryEvent()
    /**
     * Unlike PayDueNowFailure and InvalidMPin, this message is nullable, so consumers must cope
     * with missing text.
     */
    data class DPSummaryApplicationError(val message: String?): DPSummaryEvent()
    data class DPSummaryNotServiceableError(val message: String?): DPSummaryEvent()
    /**
     * From here to CurativeTileSuccess the wrapped response is nullable, so a success may arrive
     * with nothing to render.
     */
    data class GetBalanceSuccess(val response: BalanceResponse?) : DPSummaryEvent()
    data class GetMembershipSuccess(val response: MembershipResponse?) : DPSummaryEvent()
    data class GetDocumentLinkSuccess(val response: DocumentLinkResponse?) : DPSummaryEvent()
    data class GetDPSavingsSuccess(val response: DPSavingsResponse?) : DPSummaryEvent()
    data class CurativeTileSuccess(val response: CurativeTileResponse?) : DPSummaryEvent()
    object PayDueNowSuccess : DPSummaryEvent()
    object UserConsentSuccess : DPSummaryEvent()
    data class PayDueNowFailure(val message:String) : DPSummaryEvent()
    data class ActivateNowSuccess(val message:String) : DPSummaryEvent()
    data class InvalidMPin(val message: String) : DPSummaryEvent()
    data class SubscriptionCancelled(val message: String?) : DPSummaryEvent()
}
