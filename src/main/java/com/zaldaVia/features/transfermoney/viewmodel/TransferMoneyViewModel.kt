/*
 * Drives the transfer-money screens: click handlers post one-off TransferMoneyEvent values, and
 * group, limit and transfer calls run TransferMoneyRepository in viewModelScope on the main
 * dispatcher. Each ResultType error goes to handleError, while successful responses mostly pass
 * through checkForApiSuccess, which maps the response code to a success action or an error event.
 * Loading is signalled two ways: isLoading for group calls, and ShowLoading/HideLoading events for
 * limits and transfers. Sending is two-step: sendMoney stores the request, then
 * sendMoneyMPinSuccess adds the PIN and submits it.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.data.network.ContactList
import com.zaldaVia.features.transfermoney.repository.TransferMoneyRepository
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent.*
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.DeleteGroupRequest
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.Group
import com.zaldaVia.model.GroupList
import com.zaldaVia.model.GroupMember
import com.zaldaVia.model.RequestGroup
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferMoneyRequest
import com.zaldaVia.model.TransferMoneyResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch

class TransferMoneyViewModel(
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
    private val transferMoneyRepository: TransferMoneyRepository
) : ViewModel() {

    /**
     * Set only by sendMoney and read by sendMoneyMPinSuccess; calling the latter first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transferMoneyRequest: TransferMoneyRequest

    /**
     * Every outcome below is reported by assigning here, which is why each coroutine is launched
     * on the main dispatcher.
     */
    private val _event = SingleLiveData<TransferMoneyEvent>()
    val event: LiveData<TransferMoneyEvent> = _event

    /**
     * Set by startLoading, and cleared by a failing code, by handleError, or when the follow-up
     * groups refresh finishes.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _walletBalanceLiveData = MutableLiveData<BalanceResponse>()
    val walletBalanceLiveData: LiveData<BalanceResponse> = _walletBalanceLiveData

    private val _groupsLiveData = MutableLiveData<GroupList>()
    val groupsLiveData: LiveData<GroupList> = _groupsLiveData

    val recipientNumber = mutableStateOf("")

    val amountToSend = mutableStateOf("")

    var contactList = ContactList(ArrayList())
    val selectedContact = mutableStateOf<ContactInfo?>(null)
    var group: Group? = null

    val recipientsList = mutableStateListOf<ContactInfo>()
    val groupMember = mutableStateListOf<GroupMember>()
    /**
     * Built once from groupMember, which is still empty at construction, so this map starts empty
     * and does not follow later list changes.
     */
    val groupMemberAndAmount =
        mutableStateMapOf<GroupMember, Int>(*groupMember.map { it to 0 }.toTypedArray())

    val showUpi = ObservableBoolean(true)

    val message = mutableStateOf("")

    fun onRequestMoneyClicked() {
        _event.value = OnRequestMoneyClicked
    }

    fun onAddWalletBalanceClicked() {
        _event.value = OnAddWalletBalanceClicked
    }

    fun onSendMoneyClicked() {
        _event.value = OnSendStatementClicked
    }

    fun onTransferToBankClicked() {
        _event.value = OnTransferToBankClicked
    }

    // Code 0 is success; 8190 is reported as an add-group error, any other code as a popup.
    private fun checkForApiSuccess(code: Int, message: String, successBlock: () -> Unit) {
        // On code 0 loading is left on for the success block. For example, a successful add keeps
        // isLoading true through the getGroups refresh.
        if (code != 0) stopLoading()
        when (code) {
            0 -> successBlock()
            8190 -> _event.value = ErrorAddGroup(message)
            else -> _event.value = ShowBottomDialogPopUp(message)
        }
    }

    private fun startLoading() {
        _isLoading.value = true
    }

    private fun stopLoading() {
        _isLoading.value = false
    }

    /**
     * Shared by every call: it clears isLoading, then maps ErrorResponse to ResponseError and
     * GenericError to APIError.
     */
    private fun handleError(errorState: ErrorState) {
        stopLoading()
        _event.value = when (errorState) {
            is ErrorState.ErrorResponse -> {
                ResponseError(errorState.response)
            }
            is ErrorState.GenericError -> {
                TransferMoneyEvent.APIError(errorState.exception)
            }
        }
    }

    fun addGroup(requestGroup: RequestGroup) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Cleared only on failure or when the getGroups started by the success handler
            // completes.
            startLoading()
            when (val result = transferMoneyRepository.addGroup(requestGroup)) {
                is ResultType.Success -> handleAddGroupResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun deleteGroup(deleteGroupRequest: DeleteGroupRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            startLoading()
            when (val result = transferMoneyRepository.deleteGroup(deleteGroupRequest)) {
                is ResultType.Success -> handleDeleteGroupResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun getGroups() {
        // Never starts loading itself. After an add or delete it inherits their startLoading and
        // clears it once any result arrives, success or error.
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val result = transferMoneyRepository.getGroups()
            stopLoading()
            when (result) {
                is ResultType.Success -> handleGroupsResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }


    fun getTransactionLimits(limitType: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // HideLoading is posted before the result is examined, so it always precedes the
            // limits or error event.
            _event.value = ShowLoading
            val result = transferMoneyRepository.getTransactionLimits(limitType)
            _event.value = HideLoading
            when (result) {
                is ResultType.Success -> transactionLimitsResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun sendMoney(transferMoneyRequest: TransferMoneyRequest) {
        this.transferMoneyRequest = transferMoneyRequest
    }


    fun sendMoneyMPinSuccess(pin: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            _event.value = ShowLoading
            // Writes the PIN into the stored instance itself, so the object passed to sendMoney
            // keeps txnMpin and a second attempt overwrites it.
            transferMoneyRequest.apply {
                txnMpin = pin
            }
            val result = transferMoneyRepository.sendMoney(transferMoneyRequest)
            _event.value = HideLoading
            when (result) {
                is ResultType.Success -> handleTransferMoneyResponse(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    private fun transactionLimitsResponse(
        response: GenericResponse<TransactionLimitResponse>
    ) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = TransactionLimits(response)
        }
    }

    private fun handleDeleteGroupResponse(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = ShowBottomDialogPopUp("Group successfully deleted")
            // Posted right after the popup, as a separate event; isLoading still stays true until
            // getGroups below finishes.
            _event.value = HideLoading
            getGroups()
        }
    }

    private fun handleAddGroupResponse(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = OnGroupAddedSuccessfully(response.message)
            _event.value = HideLoading
            getGroups()
        }
    }

    private fun handleGroupsResponse(response: GenericResponse<GroupList>) {
        checkForApiSuccess(response.code, response.message) {
            // A non-zero code instead stops loading and shows the server message, leaving the
            // previous list in groupsLiveData.
            _groupsLiveData.value = response.data
        }
    }

    /**
     * Bypasses checkForApiSuccess, so it never touches isLoading and gives 8190 no special case.
     */
    private fun handleTransferMoneyResponse(response: GenericResponse<TransferMoneyResponse>?) {
        if (response == null) {
            _event.value =
                ShowBottomDialogPopUp(R.string.something_went_wrong.toString())
            return
        }

        when (response.code) {
            // Code 0 with null data posts nothing, leaving the screen with only the earlier
            // HideLoading.
            0 -> response.data?.let {
                _event.value = ShowSuccessfulSendMoneyDialog(it)
            }
            // Both codes give the same InvalidMPin event carrying the server message. Any other
            // non-zero code becomes a popup.
            100054 -> _event.value = InvalidMPin(response.message)
            2343499 -> _event.value = InvalidMPin(response.message)
            else -> _event.value =
                ShowBottomDialogPopUp(response.message)
        }
    }


}
