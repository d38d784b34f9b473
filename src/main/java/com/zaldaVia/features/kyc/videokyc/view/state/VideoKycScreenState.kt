/*
 * Holds the Compose state for the video KYC start screen. initiateVideoKyc shows a progress dialog
 * and asks the view model to start the session. The observer, registered at construction, copies
 * the URLs and polling settings from OnVideoInitiateSuccess into mutableStateOf fields, so
 * composables reading them recompose. Errors are passed to handleError.
 */
package com.zaldaVia.features.kyc.videokyc.view.state

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class VideoKycScreenState(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val retrofitUtils: RetrofitUtils,
    val appUtils: AppUtils,
    private val viewModel: VideoKycViewModel,
) {
    var isAllPermissionGranted = mutableStateOf(false)
    var showPanBottomSheet = mutableStateOf(false)
    var videoKycUrl = mutableStateOf("")
    var videoRedirectionUrl = mutableStateOf("")
    var pollingRetryCount = mutableStateOf(0)
    var pollingRetryDuration = mutableStateOf(0)

    init {
        initObservers()
    }

    private fun initObservers() {
        viewModel.event.observe(lifecycleOwner) {
            DialogUtils.dismissProgress()
            when (it) {
                is KycEvent.OnVideoInitiateSuccess -> {
                    // If a field here is null, toString stores the text "null" rather than an
                    // empty string.
                    videoKycUrl.value = it.response.redirectUrl.toString()
                    videoRedirectionUrl.value = it.response.pollingEndpoint.toString()
                    // A missing count or duration becomes 0.
                    pollingRetryCount.value = it.response.pollingRetryCount.orZero()
                    pollingRetryDuration.value = it.response.pollingRetryDuration.orZero()
                    // This flag is set after the URL and polling fields, so anything reacting to
                    // it already sees those values filled.
                    isAllPermissionGranted.value=true

                }

                else -> {
                }
            }
        }
        viewModel.errorEvent.observe(lifecycleOwner) {
            handleError(it, context, appUtils, retrofitUtils)
        }
    }

    fun initiateVideoKyc(kycApplicationId: String) {
        // The cast throws unless context is a DashboardActivity. The dialog stays open until the
        // observer dismisses it on the next event.
        DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))
        viewModel.initiateVideoKyc(kycApplicationId)
    }

}
