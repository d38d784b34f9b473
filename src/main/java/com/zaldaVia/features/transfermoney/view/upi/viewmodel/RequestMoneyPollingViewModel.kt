/*
 * Polls the repository for a UPI collect transaction's status every collectGap milliseconds across
 * collectDuration, and keeps the latest response in payPollingData. Polling stops early once the
 * status is success or failed. When the polling job ends by either path, navigateToStatusScreen
 * gets a new value that collectors can react to. The view model also exposes a loading-then-result
 * flow of benefit steps and a per-second countdown derived from collectDuration.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.repository.RequestMoneyPollingRepository
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RequestMoneyPollingViewModel(
    private val requestMoneyPollingRepository: RequestMoneyPollingRepository,
    private val payPollingInfo: PayPollingInfo,
    private val txnCode: String
) : BaseViewModel() {

    /**
     * Whole seconds of the collect window, for example 60000 ms gives 60.
     */
    private val durationInInt: Int = (payPollingInfo.collectDuration / 1000).toInt()

    val navigateToStatusScreen = MutableStateFlow(0)
    var payPollingData: UpiPayPollingResponse? = null

    private val callPolling = viewModelScope.launch {
        // The number of polls is the duration divided by the gap, for example 60000 / 5000 gives
        // 12 polls, and the first poll runs one gap after launch.
        val itemCount = (payPollingInfo.collectDuration / payPollingInfo.collectGap).toInt()
        repeat(itemCount) {
            delay(payPollingInfo.collectGap)
            handleResponse(
                requestMoneyPollingRepository.upiCollectPolling(txnCode),
                true,
            ) { pollingResponse ->
                payPollingData = pollingResponse
                // Stop polling once the transaction reached a final state
                when (pollingResponse?.status?.lowercase(Locale.ROOT)) {
                    "success", "failed" -> {
                        // Cancels the enclosing polling coroutine, which ends the repeat loop
                        // early.
                        cancel()
                    }
                }
            }
        }
    }

    init {
        callPolling.start()
        callPolling.invokeOnCompletion {
            // A random value is likely to differ from the current one, and a StateFlow only emits
            // when its value changes.
            navigateToStatusScreen.value = Random.nextInt()
        }
    }

    val benefitsResponse: Flow<ApiResult<DOFTopBenefitsResponse>> = flow {
        emit(ApiResult.Loading)
        emit(requestMoneyPollingRepository.getSteps())
    }.mapToApiResult()

    /**
     * Counts down from durationInInt to 0, so it emits durationInInt + 1 values, each after a
     * one-second delay.
     */
    val timer: Flow<Pair<Float, String>> = ((0..durationInInt).reversed().asSequence()).asFlow()
        .onEach { delay(1000) }
        .map { second ->
            val progress = second.toFloat() / durationInInt
            val minutes = second.floorDiv(60)
            val seconds = second % 60
            val formattedTime = String.format("%02d:%02d", minutes, seconds)
            progress to formattedTime
        }
}
