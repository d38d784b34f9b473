/*
 * Runs two bank-account actions through TransferMoneyRepository on the main dispatcher: adding a
 * beneficiary, and looking up a branch by IFSC code. Adding a beneficiary reports progress and
 * outcome only through the event stream. Branch lookup switches the Compose viewState but still
 * sends the branch name as an event. Repository errors from both actions go to handleError from
 * BaseViewModel.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.ViewState
import com.zaldaVia.model.AddBeneficiaryRequest
import com.zaldaVia.model.BranchName
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AddBankAccountViewModel(
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val repository: TransferMoneyRepository
) : BaseViewModel() {

    /**
     * Only this class posts to it; screens observe it through the read-only event property below.
     */
    private val _event = SingleLiveData<TransferMoneyEvent>()

    val event: LiveData<TransferMoneyEvent> = _event

    /**
     * Loading while a branch lookup runs, Success once it has answered.
     */
    val viewState = mutableStateOf<ViewState>(ViewState.Initial)

    /**
     * Sends ShowLoading, awaits the repository, then sends HideLoading, so the loading indicator
     * covers exactly one request. A successful result then passes checkForApiSuccess before
     * OnBankAccountAddedSuccess is sent.
     */
    fun addBankAccount(request: AddBeneficiaryRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Returns before posting anything if the scope is already cancelled.
            if (!isActive) return@launch
            _event.value = TransferMoneyEvent.ShowLoading
            val type = repository.addBankAccount(request)
            // Sent before branching on the result, so loading is cleared for both success and
            // error.
            _event.value = TransferMoneyEvent.HideLoading
            when (type) {
                is ResultType.Success -> handleAddBankAccountResponse(type.value)
                is ResultType.Error -> handleError(type.state)
            }
        }
    }

    fun fetchBranchName(ifscCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            viewState.value = ViewState.Loading
            val type = repository.fetchBranchName(ifscCode)
            // Set as soon as the repository returns, whatever the result type, and before the
            // result is handled.
            viewState.value = ViewState.Success
            when (type) {
                is ResultType.Success -> handleFetchBranchNameResponse(type.value)
                is ResultType.Error -> handleError(type.state)
            }
        }
    }

    private fun handleAddBankAccountResponse(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = TransferMoneyEvent.OnBankAccountAddedSuccess
        }
    }

    private fun handleFetchBranchNameResponse(response: GenericResponse<BranchName>) {
        checkForApiSuccess(response.code, response.message) {
            // orEmpty turns a null data or a null branch into an empty string, so the event always
            // carries a String.
            val branch = response.data?.branch.orEmpty()
            _event.value = TransferMoneyEvent.OnBranchNameReceived(branch)
        }
    }
}
