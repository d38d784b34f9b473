/*
 * Provides suspend functions for e-pharmacy cart, checkout, order, payment, invoice and quotation
 * requests. Each one forwards its arguments to exactly one EPharmacyService method, wrapped in a
 * lambda that is handed to safeApiCall, so callers get back whatever safeApiCall returns. The
 * class holds no state beyond its two injected services, so its methods can be called in any
 * order. Both constructor parameters have the same service type: validateToken goes through
 * walletService, and every other method goes through ePharmacyService.
 */
package com.zaldaVia.features.payment.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.EPPlaceOrderRequest
import com.zaldaVia.features.checkout.api.request.EPRemoveCartProductRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.request.ValidateCardRequest
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.PinCodeRequest

class EPharmacyPaymentRepository(
    private val ePharmacyService: EPharmacyService,
    private val walletService: EPharmacyService,
) {

    /**
     * This makes the same getCheckOut service call as checkOut further down, so either entry point
     * gives the same result for the same request.
     */
    suspend fun getUserCheckout(request: PharmacyCheckOutRequest) =
        safeApiCall { ePharmacyService.getCheckOut(request) }

    suspend fun getCart() = safeApiCall { ePharmacyService.getCart() }

    suspend fun getBank() = safeApiCall { ePharmacyService.getBank() }

    /**
     * The order id goes as its own argument next to the callback body, in that order, matching the
     * parameter order of the service method.
     */
    suspend fun razorpayCallBack(orderId: String, request: RazorPayCallBackRequest) =
        safeApiCall { ePharmacyService.razorpayCallBack(orderId,request) }

    suspend fun placeOrder(request: EPPlaceOrderRequest) =
        safeApiCall { ePharmacyService.placeOrder(request) }

    suspend fun placeQuotationOrder(request: EPPlaceOrderRequest) =
        safeApiCall { ePharmacyService.placeQuotationOrder(request) }


    suspend fun addMoney(request: AddMoneyRequest) =
        safeApiCall { ePharmacyService.addMoney(request) }

    suspend fun getValidateVPA(vpa: String) =
        safeApiCall { ePharmacyService.getValidateVPA(vpa) }

    suspend fun getRemoveCartProduct(productId: Int) =
        safeApiCall { ePharmacyService.getRemoveCartProduct(productId) }

    /**
     * Unlike getRemoveCartProduct, which sends one bare id, this wraps the whole list in a single
     * EPRemoveCartProductRequest, so one call covers every id given.
     */
    suspend fun getRemoveCartProducts(productIds: List<Int>) =
        safeApiCall {
            ePharmacyService.getRemoveCartProducts(
                EPRemoveCartProductRequest(productIds)
            )
        }

    suspend fun getAddOrUpdateCartProduct(request: EPAddToCartRequest) =
        safeApiCall { ePharmacyService.getAddOrUpdateCartProduct(request) }

    suspend fun pgPolling(txnNum: String, orderId: String) =
        safeApiCall { ePharmacyService.pgPolling(txnNum, orderId) }

    suspend fun setDefaultPinCodeForCustomer(request: PinCodeRequest) =
        safeApiCall { ePharmacyService.setDefaultPinCodeForCustomer(request) }

    /**
     * This duplicates getUserCheckout: it passes the same request type to the same service method.
     */
    suspend fun checkOut(checkout: PharmacyCheckOutRequest) =
        safeApiCall { ePharmacyService.getCheckOut(checkout) }

    suspend fun getBinType(bin: String) =
        safeApiCall { ePharmacyService.getBinType(bin) }

    /**
     * The flag is passed on as the named argument requestForDpInvoice.
     */
    suspend fun getDPInvoice( request:Boolean) =
        safeApiCall {  ePharmacyService.getDPInvoice(requestForDpInvoice = request) }


    suspend fun getQuotationData( orderId:String) =
        safeApiCall {  ePharmacyService.getQuotationData(orderId) }
    /**
     * This is the only call routed through walletService rather than ePharmacyService.
     */
    suspend fun validateToken()=
        safeApiCall {  walletService.validateToken() }

    suspend fun validateCard(request: ValidateCardRequest)=
        safeApiCall {  ePharmacyService.validateCard(request) }
}
