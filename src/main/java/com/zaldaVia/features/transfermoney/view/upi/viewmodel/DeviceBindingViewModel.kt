/*
 * Drives UPI setup: it fetches VPA info, registers a VPA when needed and binds the device with an
 * SMS code, polling until binding settles. Three sources each yield a pair of result and source
 * type: the VPA info fetch, the device registration and the VPA registration answer. registerVpa
 * merges them and turns the newest into a DeviceBindingEvent. The VPA info result sets the retry
 * count and delay that device registration later uses. intentSmsData must be assigned before
 * callRegisterDevice runs or a retry starts.
 */
package com.zaldaVia.features.transfermoney.view.upi.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.transfermoney.injection.PayPollingInfo
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.repository.DeviceBindingRepository
import com.zaldaVia.features.transfermoney.view.upi.compose.state.DeviceBindingEvent
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaInfoResultType
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.UserPreferences
import kotlin.random.Random
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DeviceBindingViewModel constructor(
    private val deviceBindingRepository: DeviceBindingRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val userPreferences: UserPreferences,
    private val payPollingInfo: PayPollingInfo
) : BaseViewModel() {
    /**
     * Holds a random number rather than a flag: StateFlow drops a value equal to the current one,
     * so each trigger stores a fresh number, and the initial one makes the first subscriber of
     * vpaInfo fetch at once.
     */
    private val callVpaInfo = MutableStateFlow(Random.nextInt())
    /**
     * Holds the SMS code to register with; null yields an empty flow, so no request is made.
     */
    private val callRegisterDevice = MutableStateFlow<String?>(null)
    /**
     * First is the SMS code, second the delay in milliseconds before the first request; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var intentSmsData: Pair<String, Long>
    /**
     * Retries left while registration answers "initiated"; it stays 0 until a VPA info result sets
     * it, so an earlier "initiated" goes straight to the failure popup.
     */
    private var registerDevicePollingCount: Int = 0
    private var registerDevicePollingDelay: Long = 0L
    /**
     * Feeds the VPA registration answer back into the pipeline; its initial null result produces
     * no event.
     */
    private val registerVpaResponse =
        MutableStateFlow<Pair<ApiResult<VPAInfoResponse>?, VpaInfoResultType>>(
            Pair(
                null,
                VpaInfoResultType.RegisterVpa
            )
        )

    /**
     * A new trigger value starts a fresh repository call, and flatMapLatest drops any call still
     * in flight.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val vpaInfo: StateFlow<Pair<ApiResult<VPAInfoResponse>?, VpaInfoResultType>> =
        mapVpaInfoToApiResult(
            vpaInfoResultType = VpaInfoResultType.GetVpaInfo,
            flow = callVpaInfo.flatMapLatest {
                flow {
                    emit(deviceBindingRepository.getVpaInfo())
                }
            }
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            Pair(ApiResult.Loading, VpaInfoResultType.GetVpaInfo)
        )

    @OptIn(ExperimentalCoroutinesApi::class)
    val registerDevice: StateFlow<Pair<ApiResult<VPAInfoResponse>?, VpaInfoResultType>> =
        mapVpaInfoToApiResult(
            vpaInfoResultType = VpaInfoResultType.RegisterDevice,
            flow = callRegisterDevice.flatMapLatest { smsBody ->
                flow {
                    if (smsBody == null) return@flow
                    emit(deviceBindingRepository.registerDevice(code = smsBody))
                }
            }
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            // No result until a registration is asked: merged after the VPA info, a Loading here replaced its answer.
            Pair(null, VpaInfoResultType.RegisterDevice)
        )

    /**
     * Cold flow: each collector runs its own pipeline and side effects. flatMapLatest cancels the
     * handling of an older result, delays and retry waits included, as soon as any source emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val registerVpa = merge(registerVpaResponse, vpaInfo, registerDevice)
        .flatMapLatest {
            flow {
                if (it.first == null) return@flow
                when (val value = it.first!!) {
                    is ApiResult.Finished -> {
                        // A Finished result without a body has already raised its error, so it
                        // only ends in a null event a second later.
                        if (value.value == null) {
                            delay(1_000)
                            emit(null)
                            return@flow
                        }
                        payPollingInfo.setData(value.value)
                        when {
                            // Marker set by fetchVpaInfoResponseValue for code 100115; it is
                            // stored above but yields no event.
                            value.value!!.randomParam == 100115 -> return@flow
                            // The RegisterVpa branch and the "success" branch only show a message,
                            // wait a second and fall through to the checks below.
                            it.second == VpaInfoResultType.RegisterVpa ->
                                if (!value.value!!.message.isNullOrEmpty()) {
                                    emit(DeviceBindingEvent.ShowBottomPopUp(value.value!!.message))
                                    delay(1_000)
                                }
                            it.second == VpaInfoResultType.RegisterDevice ->
                                when (value.value!!.registerDeviceStatus) {
                                    "initiated" -> {
                                        // With the defaults of 6 retries and 5 seconds, one first
                                        // request plus six retries 5 seconds apart are made; the
                                        // seventh "initiated" answer shows the failure popup.
                                        if (registerDevicePollingCount > 0) {
                                            registerDevicePollingCount--
                                            callRegisterDevice.emit(null)
                                            delay(registerDevicePollingDelay)
                                            callRegisterDevice.emit(intentSmsData.first)
                                            emit(DeviceBindingEvent.BindingInProgress)
                                            return@flow
                                        } else {
                                            emit(
                                                DeviceBindingEvent.ShowBottomPopUp(
                                                    value.value?.message ?: "Device registration is not successful, please try again later"
                                                )
                                            )
                                            delay(1_000)
                                            emit(null)
                                            return@flow
                                        }
                                    }
                                    "success" -> {
                                        if (!value.value!!.message.isNullOrEmpty()) {
                                            emit(DeviceBindingEvent.ShowBottomPopUp(value.value!!.message))
                                            delay(1_000)
                                        }
                                    }
                                }
                            // Only a VPA info result refreshes the retry settings: a timeout of 3
                            // gives 3,000 ms, and null fields give 6 retries and 5,000 ms.
                            it.second == VpaInfoResultType.GetVpaInfo ->
                                value.value?.let { v ->
                                    registerDevicePollingCount = v.registerDeviceRetryCountV2 ?: 6
                                    registerDevicePollingDelay =
                                        (v.registerDeviceTimeoutV2 ?: 5L) * 1_000L
                                }
                        }

                        if (value.value!!.upiEnabledForUser.not()) {
                            emit(DeviceBindingEvent.ShowUpiNotEnabledForUserMessage())
                            return@flow
                        }

                        // When binding is required, the status only picks the dialog code: 6 for
                        // "active", compared ignoring case, and 5 otherwise.
                        if (value.value!!.deviceBindingRequired == true) {
                            if (value.value!!.status.equals("active", true)) {
                                emit(DeviceBindingEvent.ShowAlertRequireDialog(6))
                                return@flow
                            }
                            emit(DeviceBindingEvent.ShowAlertRequireDialog(5))
                            return@flow
                        }
                        // Matched exactly, unlike the check above; any unlisted status ends in the
                        // pending message below.
                        when (value.value!!.status) {
                            "na" -> {
                                // A VPA register result still "na" falls through to the message
                                // below, so registration cannot loop.
                                if (it.second != VpaInfoResultType.RegisterVpa) {
                                    analyticsHelper.trackEvents("upi_vpa_registration_start")
                                    // The map step below turns this into a Loading event and loops
                                    // the answer back through registerVpaResponse.
                                    emit(DeviceBindingEvent.RegisterVpa(deviceBindingRepository.registerVpa()))
                                    return@flow
                                }
                            }
                            "failed" -> {
                                // Only a VPA info result retries registration here, and unlike
                                // "na" it tracks no analytics event.
                                if (it.second != VpaInfoResultType.RegisterVpa &&
                                    it.second != VpaInfoResultType.RegisterDevice
                                ) {
                                    emit(DeviceBindingEvent.RegisterVpa(deviceBindingRepository.registerVpa()))
                                    return@flow
                                }
                                emit(DeviceBindingEvent.ShowVpaBlockPendingMessage(value.value!!.message))
                                return@flow
                            }
                            "active" -> {
                                emit(DeviceBindingEvent.Active(value.value?.userBalance))
                                return@flow
                            }
                            "disabled" -> {
                                emit(DeviceBindingEvent.ShowEnableUpiDialog(value.value!!.vpa ?: ""))
                                return@flow
                            }
                        }
                        emit(DeviceBindingEvent.ShowVpaBlockPendingMessage(value.value!!.message))
                        return@flow
                    }
                    // Loading shows as binding progress for device registration and as general
                    // loading for the other sources.
                    ApiResult.Loading -> {
                        if (it.second == VpaInfoResultType.RegisterDevice)
                            emit(DeviceBindingEvent.BindingInProgress)
                        else
                            emit(DeviceBindingEvent.Loading)
                    }
                }
            }
        }
        .map {
            // Only RegisterVpa events are rewritten; every other event, null included, passes
            // through unchanged.
            when (it) {
                is DeviceBindingEvent.RegisterVpa -> {
                    when (val registerVpa = it.registerVpa) {
                        is ApiResult.Loading -> DeviceBindingEvent.Loading
                        is ApiResult.Finished -> {
                            userPreferences.putBooleanInUserPreference(
                                "show_upi_safety_dialog",
                                true,
                                true
                            )
                            // Setting this makes merge emit the answer tagged RegisterVpa, which
                            // restarts the pipeline; a missing body becomes Finished(null) and
                            // ends there in a null event.
                            registerVpaResponse.value =
                                Pair(
                                    ApiResult.Finished(registerVpa.value?.let { it.handleResultType() }),
                                    VpaInfoResultType.RegisterVpa
                                )
                            DeviceBindingEvent.Loading
                        }
                    }
                }
                else -> it
            }
        }

    /**
     * Tags each result with its source: Loading passes through, a Finished without a value becomes
     * a null first that yields no event, and any other is unwrapped by fetchVpaInfoResponseValue.
     */
    private fun mapVpaInfoToApiResult(
        vpaInfoResultType: VpaInfoResultType,
        flow: Flow<ApiResult<ResultType<GenericResponse<VPAInfoResponse>>>>,
    ): Flow<Pair<ApiResult<VPAInfoResponse>?, VpaInfoResultType>> {
        return flow.map {
            Pair(
                when (it) {
                    is ApiResult.Loading -> it
                    is ApiResult.Finished -> it.value?.let { value ->
                        fetchVpaInfoResponseValue(
                            value
                        )
                    }
                },
                vpaInfoResultType
            )
        }
    }

    /**
     * Only code 0 yields data. Every other code and any error raise an error event and give
     * Finished(null), except 100115, which gives a marker response.
     */
    private fun fetchVpaInfoResponseValue(result: ResultType<GenericResponse<VPAInfoResponse>>): ApiResult<VPAInfoResponse> {
        return when (result) {
            is ResultType.Success -> {
                when (result.value.code) {
                    // The random randomParam makes two identical answers unequal, so stateIn keeps
                    // a repeated answer that polling must see; missing data gives Finished(null).
                    0 -> ApiResult.Finished(
                        value = result.value.data?.copy(
                            randomParam = Random.nextInt()
                        )
                    )
                    100059 -> {
                        setErrorEventValue(
                            ErrorEvent.ShowBottomDialogPopUpWithCode(
                                result.value.code ?: 0,
                                result.value.message
                            )
                        )
                        ApiResult.Finished(null)
                    }
                    100115 -> {
                        setErrorEventValue(
                            ErrorEvent.ShowBottomDialogPopUpWithCode(
                                result.value.code ?: 0,
                                result.value.message
                            )
                        )
                        ApiResult.Finished(value = VPAInfoResponse(randomParam = 100115))
                    }
                    else -> {
                        setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(result.value.message))
                        ApiResult.Finished(null)
                    }
                }
            }
            is ResultType.Error -> {
                handleError(result.state)
                ApiResult.Finished(null)
            }
        }
    }

    /**
     * Waits the delay from intentSmsData, then sends the code; a code equal to the one already
     * held is dropped by the StateFlow and starts no request.
     */
    fun callRegisterDevice() {
        viewModelScope.launch {
            delay(intentSmsData.second)
            callRegisterDevice.emit(intentSmsData.first)
        }
    }

    /**
     * Restarts the VPA info fetch, at once if vpaInfo is being collected, otherwise on its next
     * subscription.
     */
    fun callVpaInfo() {
        viewModelScope.launch {
            callVpaInfo.emit(Random.nextInt())
        }
    }
}
