/*
 * Backs a store product detail screen, holding the product stream and the one-shot events the
 * screen observes. `productInfo` first emits either a loading state or the product handed in at
 * construction, then the repository result for `slug`. Each emission is mapped to a pair of the
 * data and a flag that is true only for the handed-in product. The public fetch methods each
 * launch a coroutine on the main dispatcher and call the repository. An error result goes to
 * `handleErrorResponse`, and a success result goes to a private handler that writes a
 * `StoreProductDetailEvent` into `_storeEvent`.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.LoadingEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.store.api.request.RecommendedProductRequest
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.EPSimilarProductsResponse
import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.features.store.event.StoreProductDetailEvent
import com.zaldaVia.features.store.repository.StoreProductDetailRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoreProductDetailViewModel(
    private val storeProductDetailRepository: StoreProductDetailRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val initialProductResponse: EPProductDetailResponse?,
    private val slug: String?
) : BaseViewModel() {

    /**
     * Every outcome of the cart, delivery, checkout, recommendation and similar-product calls is
     * posted through this single event holder, so the observer tells them apart only by event
     * type.
     */
    private val _storeEvent = SingleLiveData<StoreProductDetailEvent>()
    val event: LiveData<StoreProductDetailEvent> = _storeEvent

    val productInfo = liveData {
        // An id of 0 is treated the same as no product, so the screen shows loading instead of an
        // empty product.
        if (initialProductResponse == null || initialProductResponse.id == 0) {
            emit(ApiResult.Loading)
        } else {
            // Show the product passed in right away, tagged so it can be told apart from the fetched one
            val response =
                GenericResponse<EPProductDetailResponse>()
            response.data = initialProductResponse
            // Code 0 and the marker message let `handleResultTypeCustom` accept this response and
            // flag it as the initial one rather than the fetched one.
            response.code = 0
            response.message = StoreProductDetailViewModel.IS_INITIAL_RESPONSE
            val data = ResultType.Success(response)
            emit(ApiResult.Finished(data))
        }
        // This emission always follows the first one, so fetched data replaces the initial
        // product. A null slug is sent as an empty string.
        emit(storeProductDetailRepository.getProductInfo(slug ?: ""))
    }.map { result ->
        when (result) {
            is ApiResult.Loading -> ApiResult.Loading
            is ApiResult.Finished -> ApiResult.Finished(result.value?.let { resultType ->
                handleResultTypeCustom(resultType)
            })
        }
    }

    /**
     * Routes cart-specific response codes. 400314 posts `OnAlreadyRaltevoPlusProduct` with the
     * message or an empty string, 0 runs `onSuccess`, and every other code shows a bottom dialog
     * with the message or an empty string.
     */
    private fun checkForApiCartSuccess(
        responseCode: Int,
        responseError: String?,
        onSuccess: () -> Unit,
    ) {
        when (responseCode) {
            400314 -> {
                _storeEvent.value =
                    StoreProductDetailEvent.OnAlreadyRaltevoPlusProduct(
                        responseError.orEmpty()
                    )
                // The event is cleared right after it is posted, so the holder does not keep this
                // value.
                _storeEvent.value = null
            }
            0 -> onSuccess(
            )
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(responseError.orEmpty()))
            }
        }
    }

    /**
     * Returns the response data paired with a flag that is true only when the message equals
     * `IS_INITIAL_RESPONSE`. For example, a handed-in product gives (product, true), and a fetched
     * one with any other message gives (product, false). The result stays null for an error
     * result, for null data, or when the success callback has not run before the return.
     */
    private fun <T> handleResultTypeCustom(resultType: ResultType<GenericResponse<T>>): Pair<T, Boolean>? {
        var result: Pair<T, Boolean>? = null
        if (resultType is ResultType.Success) {
            checkForApiSuccess(
                resultType.value.code,
                resultType.value.message,
                {
                    result = resultType.value.data?.let { data ->
                        Pair(
                            data,
                            resultType.value.message?.let { res ->
                                res == IS_INITIAL_RESPONSE
                            } ?: false
                        )

                    }
                },
            )
        } else if (resultType is ResultType.Error) {
            handleError(resultType.state)
        }

        return result
    }

    /**
     * The loading indicator is turned on before the coroutine starts and turned off once the
     * repository responds, whatever the outcome.
     */
    fun getAddOrUpdateCartProduct(productId: Int, quantity: Int, type: String?) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                // An empty or null type is sent as null, and any non-empty value passes unchanged.
                val fulfillmentType: String? = if (type.isNullOrEmpty()) null else type
                val response = storeProductDetailRepository.getAddOrUpdateCartProduct(
                    EPAddToCartRequest(productId, quantity, fulfillmentType)
                )
                setLoadingEventValue(LoadingEvent.HideLoading)
                if (response is ResultType.Error) handleErrorResponse(response.state)
                else if (response is ResultType.Success) {
                    handleCartProductAddedResponse(response.value)

                }
            }

        }

    }

    /**
     * The delivery detail for the product and pin code is reported through
     * `OnDeliveryDateDetailSuccess` when the call succeeds.
     */
    fun getDeliveryDateDetail(productId: Int, pinCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val response =
                    storeProductDetailRepository.getDeliveryDateDetail(productId, pinCode)
                if (response is ResultType.Error) {
                    handleErrorResponse(response.state)
                } else if (response is ResultType.Success) {
                    handleDeliveryDateDetailRes(response.value)

                }
            }
        }
    }

    /**
     * The cart items are sent with an empty string as the second request field, and the outcome is
     * reported through `OnCheckoutResponseSuccess`.
     */
    fun getOpenCheckOut(list: List<CartItem>) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val response = storeProductDetailRepository.getOpenCheckOut(
                    PharmacyOpenCheckoutRequest(list, "")
                )
                if (response is ResultType.Error) {
                    handleErrorResponse(response.state)
                } else if (response is ResultType.Success) {
                    handleCheckoutResponse(response.value)
                }

            }

        }
    }

    /**
     * Wraps the id list in a request, and a successful response is posted as
     * `OnRecommendationSuccess`.
     */
    fun getRecommendedProducts(productIdList: List<Int>) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val response =
                    storeProductDetailRepository.getRecommendedProducts(
                        RecommendedProductRequest(
                            productIdList
                        )
                    )
                if (response is ResultType.Error) {
                    handleErrorResponse(response.state)
                } else if (response is ResultType.Success) {
                    handleCartRecommendationRes(response.value)
                }

            }

        }
    }

    /**
     * Looks up products similar to the given variant, and the outcome is reported through
     * `OnSimilarProductInfoSuccess`.
     */
    fun getSimilarProducts(variant: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (isActive) {
                val response = storeProductDetailRepository.getSimilarProducts(
                    variant,
                )
                if (response is ResultType.Error) {
                    handleErrorResponse(response.state)
                } else if (response is ResultType.Success) {
                    handleProductSimilarSuccess(response.value)
                }
            }

        }
    }

    /**
     * Uses the cart-specific code check instead of `checkForApiSuccess`, so code 400314 gets its
     * own event.
     */
    private fun handleCartProductAddedResponse(
        response: GenericResponse<EPCheckoutResponse>
    ) {
        checkForApiCartSuccess(
            response.code,
            response.message,
            {

                _storeEvent.value = StoreProductDetailEvent.OnCartProductAddedSuccess

            }
        )
    }

    /**
     * The response is posted as it is, with no check of a code or message.
     */
    private fun handleCartRecommendationRes(res: RecommendationResponse) {
        _storeEvent.value = StoreProductDetailEvent.OnRecommendationSuccess(res)
    }

    private fun handleCheckoutResponse(response: GenericResponse<EPCheckoutResponse>) {
        checkForApiSuccess(
            response.code,
            response.message,
            {
                // `response.data` is passed even when null, so observers must handle a null
                // checkout payload.
                _storeEvent.value = StoreProductDetailEvent.OnCheckoutResponseSuccess(response.data)
            }
        )
    }

    private fun handleDeliveryDateDetailRes(response: GenericResponse<DeliveryDetailResponse>) {
        checkForApiSuccess(
            response.code,
            response.message,
            {
                // When data is null, the event value is set to null instead of keeping the
                // previous event.
                _storeEvent.value = response.data?.let {
                    StoreProductDetailEvent.OnDeliveryDateDetailSuccess(it)
                }
            }
        )
    }

    private fun handleProductSimilarSuccess(response: GenericResponse<EPSimilarProductsResponse>) {
        checkForApiSuccess(
            response.code,
            response.message,
            {
                // When data is null, nothing is posted and the previous event stays.
                response.data?.let { data ->
                    _storeEvent.value = StoreProductDetailEvent.OnSimilarProductInfoSuccess(data)
                }
            }
        )
    }

    companion object {
        /**
         * This marker is compared only against `GenericResponse.message` to recognise the locally
         * built initial response.
         */
        private const val IS_INITIAL_RESPONSE = "is_initial_response"
    }
}
