/*
 * Defines the closed set of success outcomes for pharmacy order operations. Each case wraps the
 * response it produced, so a `when` over this sealed type can cover every case without an else
 * branch.
 */
package com.zaldaVia.features.order.event

import com.zaldaVia.features.order.api.response.CancelItemResponse
import com.zaldaVia.features.order.api.response.EPharmacyOrderDetail
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.ReturnOrderItemResponse
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.model.ChatSettingResponse

sealed class PharmacyOrderEvent {
    data class OnQuotationOrderHistorySuccess(val ePharmacyOrderDetail: EPharmacyOrderDetail) :
        PharmacyOrderEvent()
    data class OnOrderDetailsSuccess(val orderDetailsResponse: OrderDetailResponse) : PharmacyOrderEvent()
    data class OnPartialCancelSuccess(val response: CancelItemResponse) : PharmacyOrderEvent()
    data class OnReturnOrderSuccess(val response: ReturnOrderItemResponse) : PharmacyOrderEvent()
    /**
     * Singleton objects carry no payload, so these outcomes only signal that the operation
     * completed.
     */
    object OnAddToCartSuccess : PharmacyOrderEvent()
    object RatingAndReviewSuccess : PharmacyOrderEvent()
    data class FetchChatSettingSuccess(val chatSettingResponse: ChatSettingResponse) : PharmacyOrderEvent()
    /**
     * Unlike the other payloads, the config response is nullable, so handlers must allow for null
     * here.
     */
    data class HandleConfigSuccess(val configResponseSuccess: ConfigResponse?) : PharmacyOrderEvent()
}
