/*
 * Fetches bill payments through the repository on the main dispatcher and turns the result into
 * events for the screen to observe. Once the repository returns, HideLoading is emitted first,
 * then either a success event carrying the response data or the error state handed to the
 * inherited handleError. deeplinkLaunched is separate Compose state the UI can read and set.
 */
package com.zaldaVia.features.services.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.services.data.response.BillPaymentsResponse
import com.zaldaVia.features.services.event.BillPaymentsEvent
import com.zaldaVia.features.services.repository.ServicesRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BillPaymentsViewModel(
    val repository: ServicesRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {
    private val _event = SingleLiveData<BillPaymentsEvent>()
    /**
     * Only this class writes events; observers get the read-only view.
     */
    val event: LiveData<BillPaymentsEvent> = _event
    val deeplinkLaunched: MutableState<Boolean> = mutableStateOf(false)
    /**
     * A success event is posted only if checkForApiSuccess runs the block for this code and
     * message and the data is non-null; otherwise nothing is emitted here.
     */
    private fun handleBillPaymentSuccess(response: GenericResponse<BillPaymentsResponse>) {
        checkForApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = BillPaymentsEvent.OnBillPaymentSuccess(it)
            }
        }
    }

    private fun hideLoading() {
        _event.value = BillPaymentsEvent.HideLoading
    }

    fun getBillPayments() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if(!isActive) return@launch
            val result = repository.getBillPayments()
            // Runs before the branch so loading is hidden on both success and error.
            hideLoading()
            when (result) {
                is ResultType.Success -> {
                    handleBillPaymentSuccess(response = result.value as GenericResponse<BillPaymentsResponse>)
                }
                is ResultType.Error -> {
                    handleError(result.state)
                }
            }
        }
    }
}
