/*
 * Repository for the pharmacy cart, checkout, coupons, quotations, addresses and profile, wrapping
 * each EPharmacyService call in safeApiCall so callers get a ResultType around the service's
 * GenericResponse. Every method makes one service call and returns its wrapped result. The methods
 * share no state apart from the injected service, and the code requires no call order. Paged
 * lookups unpack an EPharmacyPagination into separate page number and page size arguments.
 */
package com.zaldaVia.features.checkout.repository

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.EPRemoveCartProductRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.StoreOffersResponse
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.order.api.request.RemoveQuotationProductRequest
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.response.CartCountApiResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.model.CommonData
import com.zaldaVia.model.GenericResponse

/**
 * Holds only the service reference, so each method's result depends only on its arguments and on
 * that service.
 */
class EPCartRepository constructor(
    private val ePharmacyService: EPharmacyService,
) {
    /**
     * The whole list of cart items goes to the service in a single call as the request.
     */
    suspend fun addAllProductToCart(request: List<CartItem>): ResultType<GenericResponse<CommonData>> {
        return safeApiCall {
            ePharmacyService.addAllProductToCart(request)
        }
    }

    suspend fun getAddOrUpdateCartProduct(request: EPAddToCartRequest):
            ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall {
            ePharmacyService.getAddOrUpdateCartProduct(request)
        }
    }

    suspend fun getCart(): ResultType<GenericResponse<EPharmacyCartResponse>> {
        return safeApiCall {
            ePharmacyService.getCart()
        }
    }

    /**
     * Delegates to the service's getCheckOut, which has a different name from this method.
     */
    suspend fun getCartCheckOut(request: PharmacyCheckOutRequest)
            : ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall {
            ePharmacyService.getCheckOut(request)
        }
    }

    /**
     * The pagination object is split into two arguments, page number first; for example page 2
     * with size 20 becomes getAddresses(2, 20).
     */
    suspend fun getEPharmacyUserAddresses(ePharmacyPagination: EPharmacyPagination):
            ResultType<GenericResponse<EPharmacyAddressesResponse>> {
        return safeApiCall {
            ePharmacyService.getAddresses(
                ePharmacyPagination.pageNumber,
                ePharmacyPagination.pageSize
            )
        }
    }

    suspend fun getOpenCheckOut(request: PharmacyOpenCheckoutRequest):
            ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall {
            ePharmacyService.getOpenCheckOut(request)
        }
    }

    /**
     * The service takes the checkout request before the page fields, the reverse of this method's
     * parameter order, so keep the named fields in that sequence.
     */
    suspend fun getPharmacyCoupons(
        storePagination: EPharmacyPagination,
        request: PharmacyOpenCheckoutRequest
    )
            : ResultType<GenericResponse<StoreOffersResponse>> {
        return safeApiCall {
            ePharmacyService.getCoupons(
                request,
                storePagination.pageNumber,
                storePagination.pageSize
            )
        }
    }

    suspend fun getProfileInfo(): ResultType<GenericResponse<PharmacyProfileResponse>> {
        return safeApiCall {
            ePharmacyService.getUserProfile()
        }
    }

    suspend fun getQuotationData(orderId: String):
            ResultType<GenericResponse<PharmacyQuotationResponse>> {
        return safeApiCall {
            ePharmacyService.getQuotationData(orderId)
        }
    }

    /**
     * Removes a single cart product by its id, where getRemoveCartProducts below takes several
     * ids.
     */
    suspend fun getRemoveCartProduct(productId: Int): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            ePharmacyService.getRemoveCartProduct(productId)
        }
    }

    /**
     * The ids are wrapped in an EPRemoveCartProductRequest as its products field; there is no
     * check here, so an empty list is still sent.
     */
    suspend fun getRemoveCartProducts(productIds: List<Int>):
            ResultType<GenericResponse<Any>> {
        return safeApiCall {
            ePharmacyService.
            getRemoveCartProducts(
                request =EPRemoveCartProductRequest(
                    products = productIds
                )
            )
        }
    }

    suspend fun getRemoveQuotationProduct(request: RemoveQuotationProductRequest):
            ResultType<GenericResponse<Any>> {
        return safeApiCall {
            ePharmacyService.getRemoveQuotationProduct(request)
        }
    }

    /**
     * The count comes from the service's getCartLiteApi rather than from getCart.
     */
    suspend fun getUserCartCount(): ResultType<GenericResponse<CartCountApiResponse>> {
        return safeApiCall {
            ePharmacyService.getCartLiteApi()
        }
    }

    suspend fun removeEPharmacyUserAddress(id: Long): ResultType<GenericResponse<Any>> {
        return safeApiCall {
            ePharmacyService.removeAddress(id)
        }
    }

    /**
     * Setting the pin code returns a PharmacyProfileResponse, the same payload type that
     * getProfileInfo returns.
     */
    suspend fun setDefaultPinCode(request: PinCodeRequest):
            ResultType<GenericResponse<PharmacyProfileResponse>> {
        return safeApiCall {
            ePharmacyService.setDefaultPinCodeForCustomer(request)
        }
    }
}
