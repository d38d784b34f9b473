/*
 * Drives a store payment screen by turning repository calls into StorePaymentEvent values on a
 * single event stream. Each public method launches a coroutine on the main dispatcher and awaits
 * one EPharmacyPaymentRepository call. It then branches on the ResultType it gets back. Error
 * results go to the base handleError, except in token validation, which emits
 * OnValidateTokenFailed instead. Success bodies go through checkForApiSuccess, or through the
 * VPA-specific code switch, before an event is posted. The calls share no state except _event, so
 * observers get events in the order the responses finish.
 */
package com.zaldaVia.features.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.payment.repository.EPharmacyPaymentRepository
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StorePaymentViewModel(
    private val ePharmacyPaymentRepository: EPharmacyPaymentRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    /**
     * Written only inside this class, and always from coroutines on the main dispatcher, which
     * LiveData's value setter requires.
     */
    private val _event = SingleLiveData<StorePaymentEvent>()
    val event: LiveData<StorePaymentEvent> = _event

    fun getUserCheckout(
        promoCode: String,
        orderId: String,
        addressId: Long,
        creditType: String = "",
        subPaymentMethod : String? = null
    ) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Stops the body when the scope is already cancelled, for example after the ViewModel
            // is cleared, so no request is sent for a screen that is gone.
            if (!isActive) return@launch
            // Blank inputs become null, so promoCode "" and addressId 0L are sent as absent, while
            // addressId 12 is kept. The fourth argument is always false. creditType is passed
            // through as is, so its default is an empty string, not null.
            val request = PharmacyCheckOutRequest(
                if (promoCode.isEmpty()) null else promoCode,
                if (orderId.isEmpty()) null else orderId,
                if (addressId == 0L) null else addressId,
                false,
                creditType,
                sub_payment_method = subPaymentMethod
            )
            // Suspends until the repository returns either an Error carrying a state or a Success
            // carrying the response body.
            when (val response = ePharmacyPaymentRepository.getUserCheckout(request)) {
                is ResultType.Error -> {
                    handleError(response.state)
                }
                is ResultType.Success -> {
                    response.value.let {
                        // Passes the body's code and message to the base check, which decides
                        // whether the block runs.
                        checkForApiSuccess(it.code, it.message) {
                            // A passing code whose data is null emits no event and shows no error,
                            // so the screen gets no response at all.
                            if (it.data != null) {
                                _event.value =
                                    StorePaymentEvent.OnCheckoutResponseReceived(it.data!!)
                            }
                        }
                    }
                }
            }
        }
    }

    fun validateVPA(vpa: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // The body goes to a dedicated handler because VPA validation uses its own result
            // codes rather than the shared check.
            when (val response = ePharmacyPaymentRepository.getValidateVPA(vpa)) {
                is ResultType.Error -> {
                    handleError(response.state)
                }
                is ResultType.Success -> {
                    response.value.let {
                        handleValidateVPAResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Only requires data to be non-null; the body is otherwise unused, so OnAddToCartSuccess
     * carries no cart details.
     */
    private fun handleAddToCartResponse(genericResponse: GenericResponse<EPCheckoutResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            if (genericResponse.data != null) {
                _event.value = StorePaymentEvent.OnAddToCartSuccess
            }
        }
    }

    /**
     * Unlike add-to-cart, the bank response is forwarded inside the event, so the screen receives
     * the whole GetBankResponse.
     */
    private fun handleGetBankSuccess(genericResponse: GenericResponse<GetBankResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            if (genericResponse.data != null) {
                _event.value = StorePaymentEvent.GetBankApiSuccess(genericResponse.data!!)
            }
        }
    }

    /**
     * There is no null check on data here, so a passing code alone emits OnValidateTokenSuccess.
     */
    private fun handleValidateTokenResponse(genericResponse: GenericResponse<Any>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value =
                StorePaymentEvent.OnValidateTokenSuccess
        }
    }

    private fun handleValidateVPAResponse(genericResponse: GenericResponse<ValidateVPAResponse>) {
        checkForValidateVPAApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value =
                StorePaymentEvent.OnValidateVPASuccess
        }
    }

    // 400100 marks an invalid VPA, 0 a successful request; any other code shows an error popup
    private fun checkForValidateVPAApiSuccess(
        code: Int,
        message: String?,
        block: () -> Unit
    ) {
        // With code 400100 and a null message, the screen gets OnValidateVPAFailed(""). With code
        // 0, the block emits OnValidateVPASuccess. With code 500, a bottom popup is shown instead
        // and no StorePaymentEvent is emitted.
        when (code) {
            400100 -> {
                _event.value =
                    StorePaymentEvent.OnValidateVPAFailed(message ?: "")
            }
            0 -> {
                block.invoke()
            }
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message ?: ""))
            }
        }
    }


    fun addProductToCart(productId: Int, quantity: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // The request holds only the product id and quantity, and both are sent unchanged,
            // including zero or negative values.
            when (val response = ePharmacyPaymentRepository.getAddOrUpdateCartProduct(
                EPAddToCartRequest(
                    productId = productId,
                    qty = quantity
                )
            )) {
                is ResultType.Error -> {
                    handleError(response.state)
                }
                is ResultType.Success -> {
                    response.value.let {
                        handleAddToCartResponse(it)
                    }
                }
            }
        }
    }

    fun getBankList() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val response = ePharmacyPaymentRepository.getBank()) {
                is ResultType.Error -> {
                    handleError(response.state)
                }
                is ResultType.Success -> {
                    response.value.let {
                        handleGetBankSuccess(it)
                    }
                }
            }
        }
    }


    /**
     On success the user token is valid and the response is checked as usual.
     On failure OnValidateTokenFailed is emitted.
     **/
    fun validateToken() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // A failed token call skips handleError, so no error dialog appears and only
            // OnValidateTokenFailed reaches the screen.
            when (val response = ePharmacyPaymentRepository.validateToken()) {
                is ResultType.Error -> {
                    _event.value =
                        StorePaymentEvent.OnValidateTokenFailed
                }
                is ResultType.Success -> {
                    response.value.let {
                        handleValidateTokenResponse(it)
                    }
                }
            }
        }
    }
}
