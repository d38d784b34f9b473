/*
 * Models, as a sealed hierarchy, the results a store product-detail screen can receive: similar
 * products, recommendations, delivery details, checkout, a cart addition and a message-only case.
 * Because the class is sealed, a `when` over these events can be exhaustive without an else
 * branch.
 */
package com.zaldaVia.features.store.event

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.store.api.response.EPSimilarProductsResponse
import com.zaldaVia.features.store.api.response.RecommendationResponse

sealed class StoreProductDetailEvent {

    data class OnSimilarProductInfoSuccess(val response: EPSimilarProductsResponse) : StoreProductDetailEvent()
    data class OnRecommendationSuccess(val response: RecommendationResponse) : StoreProductDetailEvent()
    data class OnDeliveryDateDetailSuccess(val response: DeliveryDetailResponse) : StoreProductDetailEvent()
    /**
     * The payload is nullable, so handlers must cope with a success event that carries no checkout
     * response.
     */
    data class OnCheckoutResponseSuccess(val data: EPCheckoutResponse?) : StoreProductDetailEvent()
    /**
     * A singleton with no payload, so every emission is the same instance.
     */
    object OnCartProductAddedSuccess : StoreProductDetailEvent()
    data class OnAlreadyRaltevoPlusProduct(val message: String) : StoreProductDetailEvent()


}
