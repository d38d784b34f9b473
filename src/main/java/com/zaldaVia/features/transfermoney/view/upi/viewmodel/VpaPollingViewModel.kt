/*
 * Polls a UPI address validation until the backend reports a final status, and turns each step
 * into an ApiResult for the screen. The subclass supplies the first validation response through
 * validateVpaSource, plus the success and failure callbacks. A private state flow of poll requests
 * is merged with that source. The first stage decides, per action, whether to call the repository,
 * wait, or report a final state. The second stage maps those states to results while firing the
 * callbacks and error events, and both stages draw on the retry budget in maxRetries.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.ValidateVpaRequest
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.repository.VpaPollingRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.PollingAction
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaStatusState
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Subclasses must provide validateVpaSource and qrDetailState before pollingResponse is collected,
 * since the pipeline reads both.
 */
abstract class VpaPollingViewModel(
    private val vpaPollingRepository: VpaPollingRepository,
    private val errorMessage: String,
    private val payPollingInfo: PayPollingInfo
) : BaseViewModel() {
    /**
     * Seeded with id 0, which the CallPollingApi branch ignores, so merging this flow triggers no
     * poll at start.
     */
    private val initiatePolling = MutableStateFlow(PollingAction.CallPollingApi(0))
    /**
     * Counts down once per poll call. With a count of 3, a first pending response leaves 2 and
     * polls, two delayed polls bring it to 0, and the next pending result shows the failure
     * dialog, so three poll calls are made in all.
     */
    var maxRetries = payPollingInfo.validateVpaPollingCount

    /**
     * A null value reaches the null branch and ends as a failure without the dialog.
     */
    abstract val validateVpaSource: StateFlow<PollingAction.HandleResponse<ValidateVpaResponse>?>
    abstract fun onValidateVpaFailure(showDialog: Boolean)
    abstract fun onValidateVpaSuccess()
    abstract val qrDetailState: MutableState<QRDetailViewState>

    /**
     * Built once on first access; merge and transformLatest give a cold flow, so each collector
     * runs its own polling loop while all of them share maxRetries.
     */
    val pollingResponse: Flow<ApiResult<ValidateVpaResponse?>> by lazy {
        // transformLatest cancels the work for the previous action when a new one arrives, so a
        // delay or poll call still running for an older action is dropped.
        merge(validateVpaSource, initiatePolling)
            .transformLatest {
                emitAll(flow {
                    when (it) {
                        is PollingAction.HandleResponse -> {
                            when (it.result) {
                                is ApiResult.Finished -> {
                                    val output = it.result.value
                                    // Status is compared case-insensitively; a missing response or
                                    // any status other than verified, failed or pending ends as
                                    // FailedNull.
                                    val status = output?.status?.lowercase(Locale.ROOT)
                                    if (output == null || status != "verified") {
                                        if (status == "failed") {
                                            emit(VpaStatusState.FailedDialog)
                                        } else if (status == "pending") {
                                            // The first pending response uses one retry here and
                                            // polls at once, with no delay.
                                            maxRetries--
                                            emit(
                                                VpaStatusState.Polling(
                                                    vpaPollingRepository.validateVpaPolling(
                                                        ValidateVpaRequest(
                                                            qrDetailState.value.payeeAddress,
                                                            "pay"
                                                        )
                                                    )
                                                )
                                            )
                                        } else {
                                            emit(VpaStatusState.FailedNull)
                                        }
                                    } else {
                                        emit(VpaStatusState.Success(output))
                                    }
                                }
                                // Loading from the source shows loading; any other ApiResult type
                                // emits nothing.
                                ApiResult.Loading -> {
                                    emit(VpaStatusState.ShowLoading)
                                }
                                else -> {}
                            }
                        }
                        is PollingAction.CallPollingApi -> {
                            // Skips the seed value.
                            if (it.randomId != 0) {
                                if (maxRetries > 0) {
                                    maxRetries--
                                    if (validateVpaSource.value?.result is ApiResult.Finished<*>) {
                                        // The configured delay spaces out repeated polls.
                                        delay(payPollingInfo.validateVpaPollingDelay)
                                        emit(
                                            VpaStatusState.Polling(
                                                vpaPollingRepository.validateVpaPolling(
                                                    ValidateVpaRequest(
                                                        qrDetailState.value.payeeAddress,
                                                        "pay"
                                                    )
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // Retries used up, so the error dialog is shown.
                                    emit(VpaStatusState.FailedDialog)
                                }
                            }
                        }
                        null -> {
                            emit(VpaStatusState.FailedNull)
                        }
                    }
                })
            }
            .map {
                // The screen callbacks and error events run as a side effect of mapping, so they
                // fire for each state that reaches each collector.
                when (it) {
                    is VpaStatusState.Polling -> {
                        when (val response = it.result) {
                            is ApiResult.Loading -> {
                                response
                            }
                            is ApiResult.Finished -> {
                                // The poll response goes through handleResultType() before its
                                // status is read, unlike the source response in the first stage.
                                val output = response.value?.let { result -> result.handleResultType() }
                                val status = output?.status?.lowercase(Locale.ROOT)
                                if (output == null || status != "verified") {
                                    if (status == "failed") {
                                        // On a failed status the dialog flag is true, and a bottom
                                        // dialog error event carrying errorMessage is set.
                                        onValidateVpaFailure(true)
                                        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(errorMessage))
                                        ApiResult.Finished(null)
                                    } else if (status == "pending") {
                                        // A fresh random id makes the state flow emit again and schedule the next poll
                                        initiatePolling.value = PollingAction.CallPollingApi(Random.nextInt())
                                        // Reports loading while the next poll is scheduled through
                                        // the CallPollingApi branch.
                                        ApiResult.Loading
                                    } else {
                                        // On an unknown status or missing output, failure is
                                        // reported without the dialog.
                                        onValidateVpaFailure(false)
                                        ApiResult.Finished(null)
                                    }
                                } else {
                                    onValidateVpaSuccess()
                                    ApiResult.Finished(output)
                                }
                            }
                        }
                    }
                    is VpaStatusState.Success -> {
                        onValidateVpaSuccess()
                        ApiResult.Finished(it.response)
                    }
                    is VpaStatusState.FailedDialog -> {
                        // Gives the same result as a failed poll status, though here the error
                        // event is set before the callback.
                        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(errorMessage))
                        onValidateVpaFailure(true)
                        ApiResult.Finished(null)
                    }
                    VpaStatusState.FailedNull -> {
                        onValidateVpaFailure(false)
                        ApiResult.Finished(null)
                    }
                    VpaStatusState.ShowLoading -> {
                        ApiResult.Loading
                    }
                }
            }
    }
}
