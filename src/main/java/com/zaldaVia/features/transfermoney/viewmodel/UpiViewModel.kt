/*
 * Runs the network calls behind a UPI transfer screen and reports every outcome as a
 * SendMoneyEvent on one LiveData stream. Each public loader launches a coroutine on the provider's
 * main dispatcher and posts ShowLoading. It then awaits a TransferMoneyRepository call and posts
 * HideLoading. Last, it routes the ResultType either to a private handler or to the inherited
 * handleError. Each handler passes the response code and message to checkForApiSuccess, with a
 * block that posts a typed result event. onCloseClick and sendSmsForUpi post events directly, with
 * no network call.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.model.DebitInfoRequest
import com.zaldaVia.features.transfermoney.model.RecentPayeesResponse
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.RaltevoSendOTPRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UpiViewModel(private val transferMoneyRepository: TransferMoneyRepository,
                   private val coroutineDispatchersProvider: CoroutineDispatchersProvider)
    : BaseViewModel() {

    /**
     * Only this class posts to this stream, and setValue is called either from coroutines launched
     * on the provider's main dispatcher or from the click helpers. The screen observes the
     * read-only event below for loading state, results and navigation alike.
     */
    private val _event = SingleLiveData<SendMoneyEvent>()
    val event: LiveData<SendMoneyEvent> = _event

    fun getDebitInfo(request: DebitInfoRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // If the scope was cancelled before the coroutine started, the method returns before
            // ShowLoading is posted, so no loader is left without a matching HideLoading.
            if (!isActive)
                return@launch

            _event.setValue(SendMoneyEvent.ShowLoading)
            val type = transferMoneyRepository.getDebitInfo(request)
            // HideLoading is posted before branching, so both the success and the error path
            // dismiss the loader before any result or error is shown.
            hideLoading()

            when(type) {
                is ResultType.Success -> {
                    // The Success payload is cast to the response type this call expects before it
                    // goes to the handler.
                    handleDebitInfoSuccess(type.value as GenericResponse<DebitInfoResponse>)
                }
                is ResultType.Error -> {
                    handleError(type.state)
                }
            }
        }
    }

    /**
     * txnType defaults to an empty string and is forwarded unchanged, along with the paging and
     * search values.
     */
    fun recentTxns(page: Int, size: Int, searchString: String, txnType: String = "") {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive)
                return@launch

            _event.setValue(SendMoneyEvent.ShowLoading)
            val type = transferMoneyRepository.recentTxns(page, size, searchString, txnType)
            hideLoading()

            when(type) {
                is ResultType.Success -> {
                    handleRecentTxnsResponse(type.value as GenericResponse<UpiRecentTxnResponse>)
                }
                is ResultType.Error -> {
                    handleError(type.state)
                }
            }
        }
    }

    fun sendOTP(mobileNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive)
                return@launch

            _event.setValue(SendMoneyEvent.ShowLoading)
            // The caller supplies only the number; the second argument is always the fixed
            // "upiPaymentOtp" string for OTPs sent from this screen.
            val request = RaltevoSendOTPRequest(mobileNumber, "upiPaymentOtp")
            val type = transferMoneyRepository.sendOTP(request)
            hideLoading()

            when(type) {
                is ResultType.Success -> {
                    handleOTPResponse(type.value as GenericResponse<Any>)
                }
                is ResultType.Error -> {
                    handleError(type.state)
                }
            }
        }
    }

    private fun handleDebitInfoSuccess(genericResponse: GenericResponse<DebitInfoResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            // When the response passes the check but data is null, no result event is posted. The
            // screen then has only received ShowLoading and HideLoading.
            genericResponse.data?.let {
                _event.setValue(SendMoneyEvent.DebitInfoSuccess(it))
            }
        }
    }

    private fun handleOTPResponse(genericResponse: GenericResponse<Any>) {
        // The response data is not read here; OTPSuccess carries no payload and depends only on
        // the code and message check.
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.setValue(SendMoneyEvent.OTPSuccess)
        }
    }

    /**
     * Called from recentPayees and follows the same pattern as the other handlers: no event is
     * posted when data is null.
     */
    private fun handleRecentPayeesResponse(genericResponse: GenericResponse<RecentPayeesResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.setValue(SendMoneyEvent.UpiRecentPayeesSuccess(it))
            }
        }
    }

    private fun handleRecentTxnsResponse(genericResponse: GenericResponse<UpiRecentTxnResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            genericResponse.data?.let {
                _event.setValue(SendMoneyEvent.UpiRecentTxnsSuccess(it))
            }
        }
    }

    private fun hideLoading() {
        _event.setValue(SendMoneyEvent.HideLoading)
    }

    /**
     * This is a UI-only event with no repository call or loading events.
     */
    fun onCloseClick() {
        _event.setValue(SendMoneyEvent.CloseClick)
    }

    /**
     * Only a page size is passed; the call follows the same loading and dispatch sequence as the
     * other loaders.
     */
    fun recentPayees(size: Int) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive)
                return@launch

            _event.setValue(SendMoneyEvent.ShowLoading)
            val type = transferMoneyRepository.recentPayees(size = size)
            hideLoading()

            when(type) {
                is ResultType.Success -> {
                    handleRecentPayeesResponse(type.value as GenericResponse<RecentPayeesResponse>)
                }
                is ResultType.Error -> {
                    handleError(type.state)
                }
            }
        }
    }

    /**
     * Like onCloseClick, this only posts an event for the screen to act on.
     */
    fun sendSmsForUpi() {
        _event.setValue(SendMoneyEvent.SendSms)
    }
}
