/*
 * Backs a scan-and-pay screen by extending ScanQRViewModel with the repository, error message, a
 * false flag and polling info, and adds torch tracking, an auth-failure event and a recent-payees
 * stream. The barcode view's TorchListener callbacks keep torchState in step with the torch.
 * toggleTorch must be assigned before it is called, which isToggleTorchInitialized lets callers
 * check. Of the screen-lock results, only failure publishes to authErrorEvent.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.RecentPayeesResponse
import com.zaldaVia.features.transfermoney.repository.ScanAndPayRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.utils.LogUtils
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ScanAndPayViewModel constructor(
    private val scanAndPayRepository: ScanAndPayRepository,
    override val qrDetailState: MutableState<QRDetailViewState>,
    errorMessage: String,
    payPollingInfo: PayPollingInfo,
) : ScanQRViewModel(
    scanAndPayRepository,
    errorMessage,
    false,
    payPollingInfo
), DecoratedBarcodeView.TorchListener, ScreenLockAuthResults {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var toggleTorch: () -> Unit
    var torchState = false

    private val _authErrorEvent = MutableLiveData<Event<Boolean>>()
    val authErrorEvent: MutableLiveData<Event<Boolean>> = _authErrorEvent

    /**
     * This is a cold flow, so each collector triggers a fresh recentPayees() repository call,
     * wrapped by mapToApiResult.
     */
    val recentPayees: Flow<ApiResult<RecentPayeesResponse>> =
        flow { emit(scanAndPayRepository.recentPayees()) }.mapToApiResult()

    val isToggleTorchInitialized
        get() =
            ::toggleTorch.isInitialized

    override fun onAuthSuccess() {
        LogUtils.info("ServicesViewModel", "onAuthSuccess")
    }

    override fun onAuthFailure() {
        // Setting value directly requires the main thread, as LiveData demands.
        _authErrorEvent.value = Event(true)
    }

    override fun onValidateVpaSuccess() {}

    override fun onTorchOff() {
        torchState = false
    }

    override fun onTorchOn() {
        torchState = true
    }
}
