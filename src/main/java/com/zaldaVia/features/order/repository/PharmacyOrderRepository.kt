/*
 * Exposes the e-pharmacy order screens' network calls as suspend functions. Each method forwards
 * its arguments to EPharmacyService inside safeApiCall and returns the ResultType that call
 * yields. Most methods are one-line pass-throughs. Only order history chooses between two
 * endpoints, based on the launch type. The injected service is the only state, and no call depends
 * on another having run first.
 */
package com.zaldaVia.features.order.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.order.api.request.PartialCancelItemRequest
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.GenericResponse
import okhttp3.RequestBody

class PharmacyOrderRepository (private val ePharmacyService: EPharmacyService) {

    // Quotation orders have their own history endpoint, which takes no order id
    suspend fun getOrderHistory(query: String,
                                filterBy: String,
                                pageNumber: Int,
                                pageSize: Int,
                                orderLaunchType: String,
                                orderId: String?): ResultType<GenericResponse<OrderHistoryResponse>> {
        // The if/else is an expression, so whichever endpoint runs becomes the lambda's result
        // that safeApiCall wraps.
        return safeApiCall {
            // The match ignores case, so "PHARMACY_QUOTATION_ORDER" also takes this branch. Any
            // other value, including an empty string, goes to the regular history endpoint.
            if (orderLaunchType.equals("pharmacy_quotation_order", true)) {
                ePharmacyService.getQuotationOrderHistory(query, filterBy, pageNumber, pageSize)
            }
            else
                ePharmacyService.getOrderHistory(query, filterBy, pageNumber, pageSize, orderId)
        }
    }

    suspend fun getOrderHistoryDetails(id: Int) = safeApiCall { ePharmacyService.getOrderHistoryDetails(id) }

    /**
     * The invoice action URL is passed to the service unchanged alongside both ids.
     */
    suspend fun getOrderItemInvoice(orderItemId: Int, orderId: Int, invoiceActionUrl: String)
            = safeApiCall { ePharmacyService.getOrderItemInvoice(orderItemId, orderId, invoiceActionUrl) }

    suspend fun partialCancel(cancelItemRequest: PartialCancelItemRequest) =
        safeApiCall { ePharmacyService.partialCancelOrder(cancelItemRequest) }

    /**
     * The caller builds the whole request body; it is forwarded as is.
     */
    suspend fun returnOrder(filePart: RequestBody) =
        safeApiCall { ePharmacyService.returnOrder(filePart) }

    suspend fun getConfig() = safeApiCall { ePharmacyService.getConfig() }

    /**
     * Despite the "get" prefix, this calls the service's add-or-update cart endpoint.
     */
    suspend fun getAddToCartProduct(request: EPAddToCartRequest): ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall { ePharmacyService.getAddOrUpdateCartProduct(request) }
    }

    suspend fun getChatSetting(): ResultType<GenericResponse<ChatSettingResponse>> {
        return safeApiCall { ePharmacyService.getChatSetting() }
    }

    suspend fun getRatingAndReview(request: RatingAndReviewRequest) = safeApiCall { ePharmacyService.getRatingAndReview(request) }

    /**
     * Quotation details are looked up by a string uuid, unlike getOrderHistoryDetails, which takes
     * an Int id.
     */
    suspend fun getQuotationOrderDetails(orderUuid: String) = safeApiCall { ePharmacyService.getOrderDetails(orderUuid) }
}
