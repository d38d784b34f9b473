/*
 * Drives the checkout call from the address step: callers set address, promoCode, orderId and
 * creditType, then call getCheckOut or getCheckOutImmediate, and both build the request from those
 * fields at call time. getCheckOut runs in viewModelScope and reports through the one-shot
 * storeAddressEvent stream or the base error event, after checkForCheckoutApiSuccess sorts the
 * response code. getCheckOutImmediate suspends the caller and returns the data directly, passing
 * repository errors to a callback instead.
 */
package com.zaldaVia.features.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.event.StoreAddressEvent
import com.zaldaVia.features.checkout.repository.StoreAddressRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoreAddressViewModel(
    private val storeAddressRepository: StoreAddressRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    /**
     * The mutable one-shot source stays private, and observers only see the read-only LiveData
     * view.
     */
    private val _storeAddressEvent = SingleLiveData<StoreAddressEvent>()
    val storeAddressEvent: LiveData<StoreAddressEvent> = _storeAddressEvent
    var address: EPharmacyAddressResponse? = null
    var promoCode: String = ""
    var orderId: String = ""
    var creditType: String = ""

    private fun handleStoreCheckoutResponse(response: GenericResponse<EPCheckoutResponse>) {
        checkForCheckoutApiSuccess(response.code, response.message) {
            // A success code with no data emits nothing, so observers get no event for that
            // response.
            val data = response.data ?: return@checkForCheckoutApiSuccess
            _storeAddressEvent.value = StoreAddressEvent.OnCheckoutResponseSuccess(data)
        }
    }

    private fun checkForCheckoutApiSuccess(
        code: Int,
        message: String,
        block: () -> Unit
    ) {
        // Code 0 counts as success and runs the block; 400905 and 400738 become their own screen
        // events, and every other non-zero code shows the server message in a bottom dialog.
        when (code) {
            400905 -> {
                _storeAddressEvent.value = StoreAddressEvent.OnProductOutOfStock(message)
            }

            400738 -> {
                _storeAddressEvent.value = StoreAddressEvent.OnEmptyCartReceived
            }

            else -> {
                if (code != 0) {
                    setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
                } else {
                    block.invoke()
                }
            }
        }
    }

    fun getCheckOut() {
        // Runs on the main dispatcher, where assigning a LiveData value is allowed, and returns
        // early if the scope is already cancelled.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // An empty promo code or order id is sent as null; address_id is null both for a
            // missing address (null != 0L holds, and address?.id is then null) and for id 0, while
            // e.g. id 42 is sent as 42; out-of-stock items are always ignored, and creditType is
            // sent as it is.
            val checkOutRequest = PharmacyCheckOutRequest(
                promo_code = promoCode.ifEmpty {
                    null
                },
                order_uuid = orderId.ifEmpty {
                    null
                },
                address_id = if (address?.id != 0L) address?.id else null,
                ignore_out_of_stock = true,
                credit_type = creditType
            )
            storeAddressRepository.getCartCheckOut(checkOutRequest).let { result ->
                when (result) {
                    is ResultType.Error -> {
                        handleErrorResponse(result.state)
                    }

                    is ResultType.Success -> {
                        handleStoreCheckoutResponse(result.value)
                    }
                }
            }
        }
    }

    /**
     * Builds the same request as getCheckOut but skips checkForCheckoutApiSuccess: any response
     * code is accepted and its data is returned, possibly null, and no storeAddressEvent is
     * emitted.
     */
    suspend fun getCheckOutImmediate(onError: (ErrorEvent) -> Unit): EPCheckoutResponse? {
        val checkOutRequest = PharmacyCheckOutRequest(
            promo_code = promoCode.ifEmpty {
                null
            },
                order_uuid = orderId.ifEmpty {
                null
            },
                address_id = if (address?.id != 0L) address?.id else null,
                ignore_out_of_stock = true,
                credit_type = creditType
        )
        storeAddressRepository.getCartCheckOut(checkOutRequest).let { result ->
            when (result) {
                is ResultType.Error -> {
                    // A repository error is mapped by errorEvent and handed to the caller's
                    // callback, and the function then returns null.
                    onError(errorEvent(result.state))
                    return null
                }

                is ResultType.Success -> {
                    return result.value.data
                }
            }
        }
    }
}
