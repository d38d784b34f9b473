/*
 * Loads payment limit preferences once, at construction, and exposes them through uiState. A
 * main-dispatcher coroutine calls the repository. Success results go through checkForApiSuccess
 * with the response code and message, whose block writes the list, and error results go to
 * handleError.
 */
package com.zaldaVia.features.card.transactionLimit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.card.CardRepository
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.PaymentLimitResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SetTransactionLimitViewModel(
    private val repository: CardRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    private val _event: SingleLiveData<SetTransactionLimitEvent> = SingleLiveData()
    val event: LiveData<SetTransactionLimitEvent> = _event

    /**
     * Starts at HideLoading so collectors get a value before the fetch returns; new collectors
     * receive the latest value.
     */
    private val _uiState = MutableStateFlow<SetTransactionLimitEvent>(SetTransactionLimitEvent.HideLoading)
    val uiState: StateFlow<SetTransactionLimitEvent> = _uiState.asStateFlow()

    init {
        fetchPaymentLimits()
    }

    private fun fetchPaymentLimits() {
        // viewModelScope cancels this coroutine, and the pending repository call, when the view
        // model is cleared.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            when (val response = repository.fetchPaymentLimits()) {
                is ResultType.Success -> handlePaymentLimitSuccess(response.value)

                is ResultType.Error -> handleError(response.state)
            }
        }
    }

    private fun handlePaymentLimitSuccess(genericResponse: GenericResponse<PaymentLimitResponse>) {
        checkForApiSuccess(
            genericResponse.code,
            genericResponse.message
        ) {
            // Null data leaves uiState unchanged, while null preferences become an empty list.
            genericResponse.data?.let { data ->

                _uiState.value =
                    SetTransactionLimitEvent.LimitResponseSuccess(data.preferences ?: emptyList())
            }
        }
    }
}
