/*
 * Drives a two-step consent flow. initiateConsentRequest sends an OTP or creates a transit wallet,
 * and initiateVerifyRequest pushes the entered OTP with the card uid into otpData. verifyRequest
 * reacts to each new pair by emitting Loading and then the verification result, reduced to
 * "success" or "failed". Both entry points clear errorMessage first.
 */
package com.zaldaVia.features.ncmc.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.ncmc.repository.ConsentDialogRepository
import com.zaldaVia.model.GenericResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.random.Random

class ConsentViewModel(private val consentDialogRepository: ConsentDialogRepository) : BaseViewModel() {

    /**
     * The initial empty pair yields no verification because its OTP part is empty.
     */
    private val otpData = MutableStateFlow(Pair("", ""))
    private val consentSingleErrorEvent = SingleLiveData<ErrorEvent>()
    val consentErrorEvent: LiveData<ErrorEvent> = consentSingleErrorEvent
    val errorMessage: MutableState<String> = mutableStateOf("")

    /**
     * transformLatest cancels a running verification when a newer pair arrives. Example: "123456
     * -42" splits to "123456", which has six characters and is verified, while "12345 7" is
     * dropped silently.
     */
    val verifyRequest: Flow<ApiResult<String?>> = otpData.transformLatest {
        val otp = it.first.split(" ").getOrNull(0) ?: return@transformLatest
        if (otp.isEmpty() || otp.length != 6) return@transformLatest
        emit(ApiResult.Loading)
        emit(consentDialogRepository.verifyTransitWalletCreation(it.second, otp))
    }.map { result ->
        when (result) {
            is ApiResult.Loading -> {
                result
            }

            is ApiResult.Finished -> {
                // Loading passes through unchanged, and a finished value is collapsed to a string
                // where null counts as "failed".
                ApiResult.Finished(result.value.fetchVerifyRequestResult())
            }
        }
    }

    fun ResultType<GenericResponse<Any?>>?.fetchVerifyRequestResult(): String? {
        return this?.let {
            when (it) {
                is ResultType.Success -> {
                    // A successful call with a non-zero code still counts as failure, and its
                    // message goes to errorMessage.
                    if (it.value.code != 0) {
                        errorMessage.value = it.value.message
                        "failed"
                    } else {
                        "success"
                    }
                }

                is ResultType.Error -> {
                    // No callback is passed here, so this path posts no consent error event
                    // itself.
                    handleError(it.state)
                    "failed"
                }

            }

        } ?: run {
            "failed"
        }
    }

    fun initiateConsentRequest(isFirst: Boolean, mobileNumber: String, cardUid: String) =
        viewModelScope.launch {
            errorMessage.value = ""
            // When isFirst is true, the wallet is created for cardUid; otherwise only an OTP is
            // sent to mobileNumber.
            val response = if (!isFirst) {
                consentDialogRepository.sendOtp(mobileNumber)
            } else {
                consentDialogRepository.createTransitWallet(cardUid)
            }
            // Loading and null values are ignored, and a success with code zero posts nothing.
            if (response is ApiResult.Finished) {
                response.value?.let {
                    when (it) {
                        is ResultType.Success -> {
                            if (it.value.code != 0) {
                                consentSingleErrorEvent.value =
                                    ErrorEvent.ShowBottomDialogPopUp(it.value.message)
                            }
                        }

                        is ResultType.Error -> {
                            handleError(it.state) {
                                consentSingleErrorEvent.value = it
                            }
                        }

                    }
                }
            }
        }

    fun initiateVerifyRequest(otp: String, cardUid: String) = viewModelScope.launch {
        errorMessage.value = ""
        // The random suffix makes every submission a new state, so the same OTP is verified again
        otpData.emit(Pair("$otp ${Random.nextInt()}", cardUid))
    }

}
