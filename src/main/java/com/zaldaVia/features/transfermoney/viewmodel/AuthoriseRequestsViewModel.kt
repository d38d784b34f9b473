/*
 * Holds the screen state for pending UPI collect requests: loading them, approving one with an
 * MPIN or declining it, and then polling the payment status until it settles. The requests list
 * reloads each time refreshRequests gets a new value. Approval sends Loading and then the
 * collectAction result into collectApproveResponse. collectPollingResponse merges that channel
 * with initiateUpiPayPolling, polls upiPayPolling, and on a "pending" status feeds itself another
 * poll action, limited by maxUpiPayRetries. Declines use a separate channel that feeds
 * collectDeclineResponse, and the bottom sheet and selected request are plain StateFlows set from
 * UI calls.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import com.zaldaVia.model.GenericResponse
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.model.CollectActionRequest
import com.zaldaVia.features.transfermoney.model.CollectActionResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.repository.AuthoriseRequestRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.PollingAction
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaStatusState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.BaseMPinViewModel
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AuthoriseRequestsViewModel(
    private val repository: AuthoriseRequestRepository,
    private val payPollingInfo: PayPollingInfo,
    authorizeRequest: AuthorizeRequest?
) : BaseMPinViewModel() {

    /**
     * Set only from a finished approve call; while null, later polls send an empty code.
     */
    private var currentTxnCode: String? = null                 // txnCode passed to upiPayPolling


    private val _currentBottomSheet = MutableStateFlow<BottomSheetType>(BottomSheetType.Empty)
    private val _selectedRequest = MutableStateFlow(authorizeRequest)
    /**
     * A StateFlow re-emits only when its value changes, so each refresh stores a fresh random
     * number to restart the load in requests.
     */
    private val refreshRequests = MutableStateFlow(Random.nextInt())
    /**
     * The retry budget is reset to payCount on each approval, and every poll, including the first
     * one right after approval, takes one from it.
     */
    private var maxUpiPayRetries = payPollingInfo.payCount

    val currentBottomSheet: StateFlow<BottomSheetType>
        get() = _currentBottomSheet

    val selectedRequest: StateFlow<AuthorizeRequest?>
        get() = _selectedRequest

    private var lastUpiPayPollingResponse: UpiPayPollingResponse? = null

    /**
     * transformLatest cancels an unfinished load when a newer refresh arrives, and Loading is
     * emitted before each fetch.
     */
    val requests = refreshRequests.transformLatest {
        emit(ApiResult.Loading)
        emit(repository.getAuthorizeRequests())
    }.mapToApiResult()

    /**
     * These channels are created with no capacity, so each send suspends until the collecting flow
     * takes the value.
     */
    private val collectActionDeclineRequest = Channel<CollectActionRequest>()
    private val initiateUpiPayPolling = Channel<PollingAction.CallPollingApi>()
    private val collectApproveResponse = Channel<PollingAction.HandleResponse<CollectActionResponse>>()

    /**
     * A newer decline cancels a decline call that is still in flight; each decline shows Loading
     * and then the server result.
     */
    val collectDeclineResponse =
        collectActionDeclineRequest.receiveAsFlow().
            transformLatest {
                emit(ApiResult.Loading)
                emit(repository.collectAction(it))
            }
                    .mapMPinDataToApiResult(100113)

    val collectPollingResponse =
        merge(collectApproveResponse.receiveAsFlow(), initiateUpiPayPolling.receiveAsFlow())
        .transformLatest {
            // Trace with payCount 3: approval spends 1 (2 left), the first pending poll spends 1
            // (1 left), the second spends 1 (0 left), and the third pending status reaches
            // FailedDialog.
            if (it is PollingAction.CallPollingApi) {

                emit(VpaStatusState.ShowLoading)

                // Once the retry budget reaches zero, no poll is made and FailedDialog ends the
                // polling.
                if (maxUpiPayRetries > 0) {
                    maxUpiPayRetries -= 1

                    // This delay spaces out repeated polls; a new action arriving during the wait
                    // cancels it because of transformLatest.
                    delay(payPollingInfo.payDelay)

                    emit(VpaStatusState.Polling(repository.upiPayPolling(currentTxnCode ?: "")))

                } else {
                    emit(VpaStatusState.FailedDialog)
                }
            } else if (it is PollingAction.HandleResponse<*>) {
                when (it.result) {
                    is ApiResult.Finished<*> -> { //collect approve request response
                        // A null approve result becomes FailedNull, which the map below turns into
                        // Finished(null).
                        if (it.result.value == null) {
                            emit(VpaStatusState.FailedNull)
                        } else {
                            emit(VpaStatusState.ShowLoading)
                            // The poll right after approval uses the budget without the > 0 check
                            // and without the delay.
                            maxUpiPayRetries -= 1
                            val polledResponse =
                                repository.upiPayPolling((it.result.value as CollectActionResponse).txnCode ?: "")
                            emit(VpaStatusState.Polling(polledResponse))
                        }
                    }

                    ApiResult.Loading -> {
                        emit(VpaStatusState.ShowLoading)
                    }
                }


            }
        }.map {
            when {
                // When the budget runs out, the last pending response is returned so the UI still
                // gets a transaction status instead of null.
                it == VpaStatusState.FailedDialog -> {
                    ApiResult.Finished(lastUpiPayPollingResponse)
                }

                it is VpaStatusState.Polling<*> -> {
                    when (it.result) {
                        is ApiResult.Loading -> it.result
                        is ApiResult.Finished<*> -> {
                            // get response
                            @Suppress("UNCHECKED_CAST")
                            val result = it.result.value as ResultType<GenericResponse<UpiPayPollingResponse>>?

                            val response =  if(result!=null) handleResultType(result) else null
                            // The status is lower-cased first, so "SUCCESS" and "Pending" match
                            // too; a null or unknown status gives Finished(null).
                            when (response?.status?.lowercase()) {
                                "failed", "success" ->
                                    ApiResult.Finished(response)

                                "pending" ->  {
                                    lastUpiPayPollingResponse = response
                                    // Sending into initiateUpiPayPolling loops back into the
                                    // merged flow above, which waits payDelay and polls again; the
                                    // random id makes each action a new value.
                                    initiateUpiPayPolling.send(
                                        PollingAction.CallPollingApi(
                                            randomId = Random.nextInt()
                                        )
                                    )
                                    ApiResult.Loading
                                }

                                else -> ApiResult.Finished(null)

                            }

                        }
                    }


                }

                it == VpaStatusState.ShowLoading -> {
                    ApiResult.Loading
                }

                else -> {
                    ApiResult.Finished(null)
                }
            }
        }

    /**
     * The retry budget is reset and Loading is sent before the network call, so the polling flow
     * shows progress right away.
     */
    fun createApproveRequest(mPin: String) = viewModelScope.launch {
        maxUpiPayRetries = payPollingInfo.payCount
        collectApproveResponse.send(
            PollingAction.HandleResponse(
                result = ApiResult.Loading
            )
        )
        val collectActionApproveRequest = CollectActionRequest(
            action = "Approve",
            mpin = mPin,
            txnCode = _selectedRequest.value?.txnCode ?: "",
        )
        // The transaction code comes from the request chosen through setSelectedRequest, or is
        // empty if none was chosen.
        val token = repository.collectAction(collectActionApproveRequest).toApiResult(100113)
        if (token is ApiResult.Finished){
            // Storing the returned txnCode means every later CallPollingApi poll asks about this
            // same transaction.
            currentTxnCode = token.value?.txnCode
        }
        collectApproveResponse.send(
            PollingAction.HandleResponse(
            result = token
        ))
    }

    fun createDeclineRequest(authorizeRequest: AuthorizeRequest, isBlock: Boolean) =
        viewModelScope.launch {
            // A decline carries an empty MPIN and passes isBlock on as isBlockUpiUser.
            val collectActionDeclineRequest = CollectActionRequest(
                action = "Decline",
                mpin = "",
                txnCode = authorizeRequest.txnCode ?: "",
                isBlockUpiUser = isBlock
            )
            this@AuthoriseRequestsViewModel.collectActionDeclineRequest.send(
                collectActionDeclineRequest
            )
        }



    fun setBottomSheet(sheet: BottomSheetType) {
        _currentBottomSheet.value = sheet
    }

    /**
     * Approval only records the request. Decline skips selection and opens the decline sheet for
     * that request.
     */
    fun setSelectedRequest(request: AuthorizeRequest, isApprove: Boolean) = viewModelScope.launch{
        if (isApprove)
        _selectedRequest.emit(request)
        else _currentBottomSheet.emit(BottomSheetType.DeclineRequest(request))
    }

    fun clearBottomSheet() {
        _currentBottomSheet.value = BottomSheetType.Empty
    }

    fun clearSelectedRequest() = viewModelScope.launch {
        _selectedRequest.emit(null)
    }

    fun refreshRequests() = viewModelScope.launch { refreshRequests.emit(Random.nextInt()) }

    /**
     * The sheet currently shown. TwoFABottomSheet carries its error state and the callback to run
     * with the entered value.
     */
    sealed class BottomSheetType {
        object Empty : BottomSheetType()
        class DeclineRequest(val request: AuthorizeRequest) : BottomSheetType()

        class TwoFABottomSheet(
            val errorMessage: String?,
            val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
            val onVerifyMpinClicked: (String) -> Unit,
            val verifyButtonText: String? = null
        ) : BottomSheetType()
        object RequestTimeOut : BottomSheetType()
    }

}
