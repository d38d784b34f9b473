/*
 * Connects a LiveData of ErrorEvent to ErrorScreenState.handleErrorEvent from Compose. A second
 * top-level form takes the state as an argument and forwards to the extension.
 */
@file:JvmName("ErrorScreenStateKt")

package com.zaldaVia.features.transfermoney.view.upi.compose.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

@Composable
fun ErrorScreenState.HandleErrorEvent(
    activity: AppCompatActivity?,
    errorEvent: LiveData<ErrorEvent>,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    clearError: () -> Unit) {
    val errorResponse = errorEvent.observeAsState().value
    // Keyed on the observed value, so the effect runs once per distinct value; an equal value
    // posted again does not rerun it, and the handler reads the LiveData's current value.
    LaunchedEffect(errorResponse) {
        // Without an activity, the event is skipped and not cleared.
        activity?.let { activity ->
            handleErrorEvent(errorEvent.value, activity, appUtils, retrofitUtils, clearError)
        }
    }
}

/**
 * The same handling, with the state passed as an argument (the form the KYC sheet calls).
 */
@Composable
@JvmName("HandleErrorEventOf")
fun HandleErrorEvent(
    errorState: ErrorScreenState,
    activity: AppCompatActivity?,
    errorEventLiveData: LiveData<ErrorEvent>,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    clearError: () -> Unit
) = errorState.HandleErrorEvent(activity, errorEventLiveData, appUtils, retrofitUtils, clearError)
