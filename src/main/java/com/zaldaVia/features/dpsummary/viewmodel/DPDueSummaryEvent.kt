/*
 * Sealed set of due summary screen outcomes, so an exhaustive `when` must handle tile load,
 * payment result, loading end and invalid MPin.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import com.zaldaVia.features.dpsummary.model.CurativeTileResponse

sealed class DPDueSummaryEvent {

    /**
     * The response is nullable, so handlers must cope with a success that carries no tile.
     */
    data class CurativeTileSuccess(val curativeTileResponse: CurativeTileResponse?) :
        DPDueSummaryEvent()

    object PayDueNowSuccess : DPDueSummaryEvent()

    data class PayDueNowFailure(val message: String) : DPDueSummaryEvent()

    object HideLoading : DPDueSummaryEvent()

    data class InvalidMPin(val message: String) : DPDueSummaryEvent()
}
