/*
 * Drives the bill-payment screens by turning repository calls into BillPaymentEvent values on one
 * observable stream. Each public method launches a coroutine on the provider's main dispatcher,
 * awaits one BillPaymentRepository call, and branches on the ResultType. On success it casts the
 * value to the expected GenericResponse type and passes it to a handler. Most handlers go through
 * checkApiSuccess, so a nonzero response code becomes a popup instead of a success event.
 * Transport errors go to the base class's handleError, and some methods also forward the resulting
 * error to localErrorEvent.
 */
package com.zaldaVia.features.billpayments.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ComposeUtils.postErrorEvent
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.billpayments.model.BillPayRequest
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.GetServiceProvidersResponse
import com.zaldaVia.features.billpayments.model.GooglePlayNoteResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.features.billpayments.repository.BillPaymentRepository
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.DebitInfoSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.FailedTransactionWithData
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.FetchBillSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.GPRCNotesSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.GetEventSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.HideLoading
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.InvalidMPIN
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.MPinMaxLimitReached
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.PayBillApiFailed
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.PayBillSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.RecentRechargeSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ServicesProviderSuccess
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ShowBottomDialogPopup
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent.ShowLoading
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PushEventRequest
import com.zaldaVia.model.PushEventResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.launch

/**
 * Every launch uses the main dispatcher from the provider, because the event writes below assign
 * LiveData.value, which LiveData permits only on the main thread.
 */
class FetchBillViewModel(
    private val billPaymentRepository: BillPaymentRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * All UI events, including loading and popups, go through this one stream, and the screen only
     * sees the read-only LiveData view.
     */
    private val _event = SingleLiveData<BillPaymentEvent>()
    val event: LiveData<BillPaymentEvent> = _event

    /**
     * A Compose snapshot list, so composables reading it recompose when items are added, removed
     * or replaced.
     */
    val fieldInfoList: SnapshotStateList<FieldInfo> = mutableStateListOf<FieldInfo>()
    /**
     * Compose state starting at 0; readers recompose when the held value changes.
     */
    var amountTxt: MutableState<Int> = mutableStateOf(0)

    /**
     * Treats response code 0 as success and runs block; any other code posts ShowBottomDialogPopup
     * with the server message, which may be null, and skips block. For example, code 0 runs the
     * handler body, while code 5 shows only the popup.
     */
    private fun checkApiSuccess(
        code: Int, message: String?, block: () -> Unit
    ) {
        if (code != 0) {
            _event.value = ShowBottomDialogPopup(message)
        } else {
            block()
        }
    }

    /**
     * Receives errors only from the error branches that pass a callback to handleError; the
     * recharge-note, save-event and get-event calls never post here.
     */
    private val _localErrorEvent = SingleLiveData<Event<ErrorEvent>>()
    val localErrorEvent: LiveData<Event<ErrorEvent>> = _localErrorEvent

    /**
     * Posts ShowLoading, suspends on the repository call, then posts HideLoading before branching,
     * so the loading indicator is cleared on both success and error.
     */
    fun billPay(request: BillPayRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = ShowLoading

            val response = billPaymentRepository.billPay(request)

            _event.value = HideLoading
            when (response) {
                is ResultType.Success -> {
                    // Generic type arguments are erased at runtime, so this cast checks only that
                    // the value is a GenericResponse, not its data type.
                    handlePayBillSuccess(response.value as GenericResponse<TransactionStatus>)
                }

                is ResultType.Error -> {
                    // Hands the error state to the base class's handleError; the callback forwards
                    // the error event it builds to _localErrorEvent through postErrorEvent.
                    handleError((response.state)) { errorEvent ->
                        postErrorEvent(errorEvent, _localErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Maps payment result codes to distinct events directly instead of using checkApiSuccess,
     * because several nonzero codes need their own event rather than a generic popup.
     */
    private fun handlePayBillSuccess(response: GenericResponse<TransactionStatus>) {
        when (response.code) {
            0 -> {
                val data = response.data
                // A code of 0 with null data posts nothing further.
                if (data != null) {
                    _event.value = PayBillSuccess(data)
                    _event.value = HideLoading
                }
            }

            // Either of these codes posts InvalidMPIN with the server message; data is not read.
            100054, 2343499 -> {
                _event.value = InvalidMPIN(response.message)
            }

            // Either of these codes posts MPinMaxLimitReached with the server message.
            100532, 424771 -> {
                _event.value = MPinMaxLimitReached(response.message)
            }

            // This code carries transaction data for a failed payment; if data is null, nothing is
            // posted.
            300001 -> {
                val data = response.data
                if (data != null) {
                    _event.value = FailedTransactionWithData(data)
                    _event.value = HideLoading
                }

            }

            else -> {
                // Unmapped codes post two events in order: the popup first, then PayBillApiFailed,
                // both with the same message. For example, code 7 yields both.
                _event.value = ShowBottomDialogPopup(response.message)
                _event.value = PayBillApiFailed(response.message)
            }
        }
    }


    /**
     * Follows the same loading, call, HideLoading and branch sequence as billPay, but for bill
     * details.
     */
    fun fetchBillDetail(request: FetchBillRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = ShowLoading

            val response = billPaymentRepository.fetchBill(request)

            _event.value = HideLoading
            when (response) {
                is ResultType.Success -> {
                    handleFetchBillDetailSuccess(response.value as GenericResponse<FetchBillResponse>)
                }

                is ResultType.Error -> {
                    handleError(response.state) { errorEvent ->
                        postErrorEvent(errorEvent, _localErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * A nonzero code shows the popup; a code of 0 with non-null data posts FetchBillSuccess.
     */
    private fun handleFetchBillDetailSuccess(response: GenericResponse<FetchBillResponse>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = FetchBillSuccess(data)
                _event.value = HideLoading
            }
        }
    }


    /**
     * Same flow as fetchBillDetail, but for debit card information.
     */
    fun getDebitInfo(request: DebitInfoRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = ShowLoading

            val response = billPaymentRepository.getDebitInfo(request)

            _event.value = HideLoading
            when (response) {
                is ResultType.Success -> {
                    handleDebitInfoSuccess(response.value as GenericResponse<DebitCardInfoResponse>)
                }

                is ResultType.Error -> {
                    handleError(response.state) { errorEvent ->
                        postErrorEvent(errorEvent, _localErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * A nonzero code shows the popup; a code of 0 with non-null data posts DebitInfoSuccess.
     */
    private fun handleDebitInfoSuccess(response: GenericResponse<DebitCardInfoResponse>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = DebitInfoSuccess(data)
                _event.value = HideLoading
            }
        }
    }

    /**
     * Posts no ShowLoading of its own, only HideLoading after the call, and errors still reach
     * localErrorEvent.
     */
    fun getRecentRecharges(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val response = billPaymentRepository.getRecentRecharges(request)

            _event.value = HideLoading
            when (response) {
                is ResultType.Success -> {
                    handleRecentRechargeSuccess(response.value as GenericResponse<List<Recharge>>)
                }

                is ResultType.Error -> {
                    handleError(response.state) { errorEvent ->
                        postErrorEvent(errorEvent, _localErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * A code of 0 with non-null data posts the recharge list; an empty list still counts as
     * non-null and is posted.
     */
    private fun handleRecentRechargeSuccess(response: GenericResponse<List<Recharge>>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = RecentRechargeSuccess(data)
            }
        }
    }

    /**
     * Posts no loading events; errors are forwarded to localErrorEvent.
     */
    fun getServiceProviders(request: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val response = billPaymentRepository.getServiceProviders(request)

            when (response) {
                is ResultType.Success -> {
                    handleServiceProviderSuccess(response.value as GenericResponse<GetServiceProvidersResponse>)
                }

                is ResultType.Error -> {
                    handleError(response.state) { errorEvent ->
                        postErrorEvent(errorEvent, _localErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * A code of 0 with non-null data posts ServicesProviderSuccess; a nonzero code shows the
     * popup.
     */
    private fun handleServiceProviderSuccess(response: GenericResponse<GetServiceProvidersResponse>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = ServicesProviderSuccess(data)
            }
        }
    }

    /**
     * Variable to hold recharge notes
     */
    private var rechargeNote: String = ""

    /**
     * Posts no loading events, and errors reach only the base class's handleError.
     */
    fun getRechargeNote() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val response = billPaymentRepository.getRechargeNote()

            when (response) {
                is ResultType.Success -> {
                    handleRechargeNoteSuccess(response.value as GenericResponse<GooglePlayNoteResponse>)
                }

                is ResultType.Error -> {
                    // No callback is passed, so the error is not posted to localErrorEvent.
                    handleError(response.state)
                }
            }
        }
    }

    /**
     * Posts GPRCNotesSuccess and keeps the note text in rechargeNote.
     */
    private fun handleRechargeNoteSuccess(response: GenericResponse<GooglePlayNoteResponse>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = GPRCNotesSuccess(data)
                // Falls back to an empty string when either content or note is null.
                rechargeNote = data.content?.note ?: ""
            }
        }
    }

    /**
     * Sends a push-event request; like the other non-loading calls, errors go only to handleError.
     */
    fun saveEvent(pushEventRequest: PushEventRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val response = billPaymentRepository.saveEvent(pushEventRequest)

            when (response) {
                is ResultType.Success -> {
                    handleSaveEvent(response.value as GenericResponse<*>)
                }

                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    /**
     * A nonzero code still shows the popup, but a successful save posts no event.
     */
    private fun handleSaveEvent(response: GenericResponse<*>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data

        }
    }

    /**
     * Looks up an event by name; errors reach only the base class's handleError.
     */
    fun getEvent(eventName: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val response = billPaymentRepository.getEvent(eventName)

            when (response) {
                is ResultType.Success -> {
                    handleGetEvent(response.value as GenericResponse<PushEventResponse>)
                }

                is ResultType.Error -> {
                    handleError(response.state)
                }
            }
        }
    }

    /**
     * A code of 0 with non-null data posts GetEventSuccess; a nonzero code shows the popup.
     */
    private fun handleGetEvent(response: GenericResponse<PushEventResponse>) {
        checkApiSuccess(response.code, response.message) {
            val data = response.data
            if (data != null) {
                _event.value = GetEventSuccess(data)
            }

        }
    }

}
