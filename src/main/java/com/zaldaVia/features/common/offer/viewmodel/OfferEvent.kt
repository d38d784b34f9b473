/*
 * Sealed set of one-shot outcomes the offer view model reports: a banner list on success, a thrown
 * error, an unsuccessful HTTP response, or a popup message.
 */
package com.zaldaVia.features.common.offer.viewmodel

import com.zaldaVia.features.common.offer.data.network.response.MarketingBanner
import retrofit2.Response

sealed class OfferEvent {
    data class OfferResponse(
        val marketingBanner: List<MarketingBanner>?
    ) : OfferEvent()

    data class APIError(val throwable: Throwable) : OfferEvent()
    data class ResponseError(val response: Response<*>) : OfferEvent()
    data class ShowBottomDialogPopUp(val message: String) : OfferEvent()

}
