/*
 * Runs bill payment and recharge requests in viewModelScope on the main dispatcher and turns each
 * repository result into BillPaymentEvent values on one event stream. Most public methods follow
 * one pattern: emit ShowLoading, await the repository, emit HideLoading, then cast the success
 * value to the expected GenericResponse type and pass it to a private handler. Most handlers go
 * through checkApiSuccess, which runs their block only for code 0 and otherwise shows the server
 * message in a bottom dialog. Transport errors go to handleError, usually with a callback that
 * posts to localErrorEvent. Provider and plan data are also kept in LiveData fields for observers.
 */
package com.zaldaVia.features.billpayments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.GetPlansRequest
import com.zaldaVia.features.billpayments.model.GetServiceProvidersResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.features.billpayments.repository.BillPaymentRepository
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.model.PushEventResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.launch

class BillPaymentViewModel(
        private val billPaymentRepository: BillPaymentRepository,
        private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {

    private val _serviceProvidersResponse = MutableLiveData<GetServiceProvidersResponse>()
    val serviceProvidersResponse = _serviceProvidersResponse as LiveData<GetServiceProvidersResponse>

    /**
     * Recomputed whenever serviceProvidersResponse gets a new value. A null serviceProviders list
     * is passed to RechargeUtils.getProviderList as an empty list.
     */
    val prepaidServiceProviders = serviceProvidersResponse.map {
        RechargeUtils.getProviderList(true, it.serviceProviders
                ?: listOf())
    }

    /**
     * Public and mutable. Inside this class it is written only by handleRechargePlansSuccess, so
     * it holds the last plan list that came back with code 0 and non-null data.
     */
    val planList = MutableLiveData<List<RechargePlans>>()

    /**
     * No method in this class writes these two fields. They hold selection state that is set and
     * read from outside.
     */
    val selectedCircleLocation = MutableLiveData<String>()
    val selectedOperator = MutableLiveData<ServiceProvider>()

    /**
     * Starts as true, and nothing in this class changes it.
     */
    val goBack = MutableLiveData<Boolean>(true)


    /**
     * Carries loading, success and failure events for every request, so observers see them in the
     * order they are emitted.
     */
    private val _event = SingleLiveData<BillPaymentEvent>()
    val event = _event as LiveData<BillPaymentEvent>

    /**
     * Gets only the errors that handleError passes to the callbacks given below. Calls that use
     * handleError without a callback never post here.
     */
    private val _localErrorEvent = SingleLiveData<Event<ErrorEvent>>()
    val localErrorEvent = _localErrorEvent as LiveData<Event<ErrorEvent>>


    /**
     * The request string is passed to the repository unchanged. On success with code 0 the data is
     * stored and then announced.
     */
    fun getServiceProviders(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = BillPaymentEvent.ShowLoading
            val result = billPaymentRepository.getServiceProviders(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> {
                    // The cast is unchecked because of type erasure. A payload of another type
                    // would only fail where its data is read.
                    handleServiceProviderSuccess(result.value as GenericResponse<GetServiceProvidersResponse>)
                }
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    private fun handleServiceProviderSuccess(value: GenericResponse<GetServiceProvidersResponse>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                // The response is stored before the event is emitted, so an observer reacting to
                // ServicesProviderSuccess can already read serviceProvidersResponse and
                // prepaidServiceProviders.
                _serviceProvidersResponse.value = data
                _event.value = BillPaymentEvent.ServicesProviderSuccess(data)
            }
        }
    }

    fun getRechargePlans(request: GetPlansRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = BillPaymentEvent.ShowLoading
            val result = billPaymentRepository.getPlans(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> handleRechargePlansSuccess(result.value as GenericResponse<List<RechargePlans>>)
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    /**
     * On code 0 with non-null data, planList is updated before RechargePlansSuccess is emitted.
     * With null data nothing is emitted.
     */
    private fun handleRechargePlansSuccess(value: GenericResponse<List<RechargePlans>>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                planList.value = data
                _event.value = BillPaymentEvent.RechargePlansSuccess(data)
            }
        }
    }


    /**
     * Unlike most requests here, this one emits no ShowLoading itself. It only emits HideLoading
     * after the repository returns.
     */
    fun getRecentRecharges(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = billPaymentRepository.getRecentRecharges(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> {
                    handleRecentRechargeSuccess(result.value as GenericResponse<List<Recharge>>)
                }
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    private fun handleRecentRechargeSuccess(value: GenericResponse<List<Recharge>>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                // HideLoading follows the success event, so a second HideLoading reaches observers
                // after the one emitted in getRecentRecharges.
                _event.value = BillPaymentEvent.RecentRechargeSuccess(data)
                _event.value = BillPaymentEvent.HideLoading
            }
        }
    }

    fun billPay(request: BillPayRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = BillPaymentEvent.ShowLoading
            val result = billPaymentRepository.billPay(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> handlePayBillSuccess(result.value as GenericResponse<TransactionStatus>)
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    // Maps the server's response codes for a bill payment to UI events
    private fun handlePayBillSuccess(value: GenericResponse<TransactionStatus>) {
        // Reads the response code directly instead of using checkApiSuccess, because several
        // non-zero codes map to their own events. For example, code 100532 emits
        // MPinMaxLimitReached carrying the server message.
        when (value.code) {
            0 -> {
                val response = value.data
                // With code 0 but null data, no event is emitted at all.
                response?.let {
                    _event.value = BillPaymentEvent.PayBillSuccess(response)
                    // Posting null straight after the success event leaves null as the held value
                    // instead of PayBillSuccess.
                    _event.value = null
                }
            }
            // Both codes are treated the same and carry the server message to the MPIN prompt.
            100054, 2343499 -> {
                _event.value = BillPaymentEvent.InvalidMPIN(value.message)
            }

            100532, 424771 -> {
                _event.value = BillPaymentEvent.MPinMaxLimitReached(value.message)
            }
            // Code 300001 is a failure that still carries transaction data. If that data is null,
            // nothing is emitted, not even the popup.
            300001 -> {
                val response = value.data
                response?.let {
                    _event.value = BillPaymentEvent.FailedTransactionWithData(response)
                    _event.value = BillPaymentEvent.HideLoading
                }
            }
            else -> {
                // Any other code, including unexpected ones, shows the raw server message, which
                // may be null.
                _event.value = BillPaymentEvent.ShowBottomDialogPopup(value.message)

            }
        }
    }

    /**
     * Emits no loading events. Errors go to handleError without a callback, so they never reach
     * localErrorEvent.
     */
    fun getTransactionDetails(txncode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = billPaymentRepository.getTransactionDetails(txncode)
            when (result) {
                is ResultType.Success -> {
                    handleTransactionDetailsSuccess(result.value as GenericResponse<TransactionStatus>)
                }
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * Emits TransactionDetailsSuccess only for code 0 with non-null data.
     */
    private fun handleTransactionDetailsSuccess(value: GenericResponse<TransactionStatus>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                _event.value = BillPaymentEvent.TransactionDetailsSuccess(data)
            }
        }
    }


    /**
     * Follows the common loading pattern. The fetched bill reaches observers only through
     * FetchBillSuccess.
     */
    fun fetchBillDetail(request: FetchBillRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = BillPaymentEvent.ShowLoading
            val result = billPaymentRepository.fetchBill(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> handleFetchBillDetailSuccess(result.value as GenericResponse<FetchBillResponse>)
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    private fun handleFetchBillDetailSuccess(value: GenericResponse<FetchBillResponse>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                // HideLoading is emitted again after the success event, as in the other handlers
                // that add it.
                _event.value = BillPaymentEvent.FetchBillSuccess(data)
                _event.value = BillPaymentEvent.HideLoading
            }
        }
    }


    /**
     * The debit info result is passed on through DebitInfoSuccess and is not stored in any field.
     */
    fun getDebitInfo(request: DebitInfoRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = BillPaymentEvent.ShowLoading
            val result = billPaymentRepository.getDebitInfo(request)
            _event.value = BillPaymentEvent.HideLoading
            when (result) {
                is ResultType.Success -> {
                    handleDebitInfoSuccess(result.value as GenericResponse<DebitCardInfoResponse>)
                }
                is ResultType.Error -> handleError(result.state) { errorEvent ->
                    ComposeUtils.postErrorEvent(errorEvent, _localErrorEvent)
                }
            }
        }
    }

    private fun handleDebitInfoSuccess(value: GenericResponse<DebitCardInfoResponse>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                _event.value = BillPaymentEvent.DebitInfoSuccess(data)
                _event.value = BillPaymentEvent.HideLoading
            }
        }
    }

    /**
     * Emits no loading events, and errors skip localErrorEvent. On success the payload is not
     * used.
     */
    fun saveEvent(pushEventRequest: PushEventRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = billPaymentRepository.saveEvent(pushEventRequest)
            when (result) {
                is ResultType.Success ->  handleSaveEvent(result.value as GenericResponse<*>)

                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * The data value is read but not used, so the only visible effect is the popup for a non-zero
     * code.
     */
    private fun handleSaveEvent(value: GenericResponse<*>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
        }
    }

    /**
     * Looks up an event by name. A result with code 0 and non-null data becomes GetEventSuccess.
     * Errors skip localErrorEvent.
     */
    fun getEvent(eventName: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = billPaymentRepository.getEvent(eventName)
            when (result) {
                is ResultType.Success ->  handleGetEvent(result.value as GenericResponse<PushEventResponse>)

                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    private fun handleGetEvent(value: GenericResponse<PushEventResponse>) {
        checkApiSuccess(value.code, value.message) {
            val data = value.data
            if (data != null) {
                _event.value = BillPaymentEvent.GetEventSuccess(data)
            }
        }
    }

    // Runs the block only for code 0, otherwise shows the server message
    private fun checkApiSuccess(code: Int, message: String?, block: () -> Unit) {
        // For example, code 0 runs the handler's block, while code 5 with message "x" skips the
        // block and emits ShowBottomDialogPopup("x"). A null message is passed through unchanged.
        when (code) {
            0 -> {
                block()
            }
            else -> {
                _event.value = BillPaymentEvent.ShowBottomDialogPopup(message)
            }
        }

    }
}
