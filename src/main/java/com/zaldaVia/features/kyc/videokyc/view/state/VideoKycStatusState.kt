/*
 * Holds Compose state for a video KYC screen and fills it from the view model's LiveData events.
 * The constructor registers the observers before it runs the UPI setup check, and the public
 * methods only start requests whose results later come back through those observers.
 * initiateVideoKyc shows a progress dialog, and the observer dismisses it when any KycEvent
 * arrives. Errors go to handleError. setUpUpiRequired needs results from both getProfile and
 * getVpaInfo before it can become true.
 */
package com.zaldaVia.features.kyc.videokyc.view.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class VideoKycStatusState(
    private val context: Context,
    private val viewModel: VideoKycViewModel,
    val lifecycleOwner: LifecycleOwner,
    val retrofitUtils: RetrofitUtils,
    val appUtils: AppUtils,
) {

    /**
     * This is set only from VPA events and is one of the five conditions that
     * checkSetUpUpiRequired needs.
     */
    private var deviceBindingRequired: MutableState<Boolean> = mutableStateOf(false)
    var videoKycUrl: MutableState<String> = mutableStateOf("")
    var videoRedirectionUrl: MutableState<String> = mutableStateOf("")
    var pollingRetryCount: MutableState<Int> = mutableStateOf(0)
    var pollingRetryDuration: MutableState<Int> = mutableStateOf(0)
    var isAllPermissionGranted: MutableState<Boolean> = mutableStateOf(false)
    var status: MutableState<String> = mutableStateOf("")
    var vpa: MutableState<String> = mutableStateOf("")
    private var upiEnabledForUser: MutableState<Boolean> = mutableStateOf(false)
    var kycLevel: MutableState<String> = mutableStateOf("")


    var setUpUpiRequired: MutableState<Boolean> = mutableStateOf(false)

    init {
        initObservers()
        // At construction every field still holds its default, with upiEnabledForUser set to
        // false, so this first check leaves setUpUpiRequired false.
        checkSetUpUpiRequired()
    }

    // This check runs at construction and again after each profile or VPA event, so
    // setUpUpiRequired turns true once every field holds these values.
    private fun checkSetUpUpiRequired() {
        // Example: upiEnabledForUser is true, status is "ACTIVE" (it matches because ignoreCase is
        // true), vpa is non-empty, kycLevel equals KycLevel.FULL_KYC.toString() and
        // deviceBindingRequired is true, so the flag is set. No path sets it back to false.
        if (upiEnabledForUser.value && status.value.equals(
                        "active",
                        true
                ) && vpa.value.isNotEmpty() && kycLevel.value == KycLevel.FULL_KYC.toString() && deviceBindingRequired.value
        ) {
            setUpUpiRequired.value = true
        }
    }

    private fun initObservers() {
        // The observer is bound to lifecycleOwner, so events are delivered only while that owner
        // is active.
        viewModel.event.observe(lifecycleOwner) { event: KycEvent ->

            DialogUtils.dismissProgress()

            when (event) {
                is KycEvent.OnVideoInitiateSuccess -> {
                    videoKycUrl.value = "${event.response.redirectUrl}"
                    videoRedirectionUrl.value =
                            "${event.response.pollingEndpoint}"
                    pollingRetryCount.value =
                            event.response.pollingRetryCount.orZero()
                    pollingRetryDuration.value =
                            event.response.pollingRetryDuration.orZero()
                    // This is set whenever the initiate call succeeds and does not come from any
                    // permission check in this class.
                    isAllPermissionGranted.value = true
                }
                is KycEvent.VpaInfoSuccess -> {
                    deviceBindingRequired.value =
                            event.vpaInfoResponse?.deviceBindingRequired == true
                    vpa.value = event.vpaInfoResponse?.vpa ?: ""
                    checkSetUpUpiRequired()

                }

                is KycEvent.FetchProfileSuccess -> {
                    event.userProfileResponse?.apply {
                        // The profile is saved to prefs before the state fields are updated from
                        // it.
                        appUtils.saveProfileInfoObjectInPrefs(this)
                    }
                    kycLevel.value = event.userProfileResponse?.kycLevel ?: ""
                    upiEnabledForUser.value =
                            event.userProfileResponse?.upiEnabledForUser == true
                    status.value = event.userProfileResponse?.status ?: ""
                    checkSetUpUpiRequired()
                }

                else -> {}
            }
        }

        viewModel.errorEvent.observe(lifecycleOwner) { event: ErrorEvent ->
            handleError(event, context, appUtils, retrofitUtils)
        }
    }

    fun initiateVideoKyc(kycApplicationId: String) {
        // The cast requires the context to be a DashboardActivity; any other context throws
        // ClassCastException.
        DialogUtils.showProgress((context as DashboardActivity), context.getString(R.string.loading))
        viewModel.initiateVideoKyc(kycApplicationId)
    }

    fun getProfile() {
        viewModel.getProfile()
    }

    fun getVpaInfo() {
        viewModel.getVpaInfo()
    }
}
