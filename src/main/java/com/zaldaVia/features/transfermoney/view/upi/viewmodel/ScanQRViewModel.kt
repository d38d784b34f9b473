/*
 * Turns scanned QR text into a repository validation request whose result drives the inherited VPA
 * polling. setQRData tags each scan with a random number and pushes it into qrString.
 * validateVpaSource reacts to that, emits Loading and then the finished result, and wraps each in
 * a PollingAction. On each finished result, onQrValidateSuccess copies the payee details into
 * qrDetailState. scanFlag is raised on every scan and lowered when validation fails.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.ValidateQrRequest
import com.zaldaVia.features.transfermoney.model.ValidateQrResponse
import com.zaldaVia.features.transfermoney.repository.ScanQRRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.PollingAction
import com.zaldaVia.model.GenericResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.random.Random

abstract class ScanQRViewModel(
    internal val scanQRRepository: ScanQRRepository,
    errorMessage: String,
    private val isCreditOnUpiTransaction: Boolean,
    private val payPollingInfo: PayPollingInfo
) : VpaPollingViewModel(scanQRRepository, errorMessage, payPollingInfo) {

    val scanFlag: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The random number makes a repeat scan of identical text a new value, since a StateFlow drops
     * a value equal to the current one.
     */
    private val qrString = MutableStateFlow<Pair<Int, String>?>(null)

    val qrUrlString
        get() = qrString.value?.second

    /**
     * flatMapLatest cancels an unfinished request when a new scan arrives, and Eagerly starts
     * collecting at construction with a null starting state.
     */
    override val validateVpaSource =
        qrString.flatMapLatest {
            flow {
                // The starting null emits nothing, so no request runs before the first scan.
                if (it == null) return@flow
                emit(ApiResult.Loading)
                emit(
                    scanQRRepository.validateQR(
                        ValidateQrRequest(
                            isCreditOnUpiTransaction
                        ).apply {
                            qrString = it.second
                        }
                    )
                )
            }.map { apiResult: ApiResult<ResultType<GenericResponse<ValidateQrResponse>>> ->
                val response = when (apiResult) {
                    is ApiResult.Loading -> apiResult
                    is ApiResult.Finished -> ApiResult.Finished(
                        apiResult.value?.let { it.handleResultType() as ValidateQrResponse? }
                            .apply { onQrValidateSuccess(this) }?.validateVpaResponse
                    )
                }
                // A finished result passes on only validateVpaResponse, which is null when the
                // value or the cast response is null.
                PollingAction.HandleResponse(response)
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * This also runs for a null response; then the payee fields become null and the amount and
     * note become empty.
     */
    open fun onQrValidateSuccess(response: ValidateQrResponse?) {
        qrDetailState.value =
            qrDetailState.value.copy(response?.payeeAddress,
                response?.payeeName,
                response?.isAmountEditable,
                response?.isNoteEditable,
                checkZeroAmount(response?.amount),
                (response?.note) ?: "")
    }


    fun setQRData(qrData: String, vibrateDevice: () -> Unit) {
        scanFlag.value = true
        // Scans are ignored while a validation is still loading, though scanFlag has already been
        // set.
        if (validateVpaSource.value?.result is ApiResult.Loading)
            return

        vibrateDevice()
        // The retry budget is reset before each new validation.
        maxRetries = payPollingInfo.validateVpaPollingCount
        viewModelScope.launch {
            qrString.emit(Random.nextInt() to qrData)
        }
    }

    private fun checkZeroAmount(amount: Double?): String {
        // For example, 150.0 gives "150.0", while 0.0, a negative amount or null gives "".
        return if (amount != null && amount > 0.0) amount.toString() else ""
    }

    override fun onValidateVpaFailure(showDialog: Boolean) {
        scanFlag.value = false
    }
}
