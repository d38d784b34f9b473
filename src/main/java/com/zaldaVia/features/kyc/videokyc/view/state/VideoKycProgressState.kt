/*
 * Polls the video KYC status through the view model and routes the user by the result.
 * Construction registers observers, so a call to getVideoKycStatus starts the loop: each
 * OnVideoStatusSuccess event reaches handlePgPollingResponse. That method either schedules another
 * status request through callPgPolling or navigates. pollingRetry is shared state, decremented in
 * place across polls and never reset. Navigation casts context to DashboardActivity, so this class
 * only works inside that activity.
 */
package com.zaldaVia.features.kyc.videokyc.view.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class VideoKycProgressState(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val retrofitUtils: RetrofitUtils,
    val appUtils: AppUtils,
    private val viewModel: VideoKycViewModel,
    private var kycApplicationId: String,
    private var pollingRetry: Int,
    private val pollingDuration: Int,
    private val videoKycRefId: String,
    private val canSkipVideoKyc: Boolean,
) {
    init {
        initObservers()
    }

    private fun handlePgPollingResponse(
        pgPollingResponse: VideoKycStatusResponse,
        kycApplicationId: String,
    ) {
        // A response without a status is ignored
        val status = pgPollingResponse.status?.lowercase() ?: return
        // The status is lowercased first, so "CANCELLED" also matches. Any status other than the
        // two below goes to the status screen.
        when (status) {
            "waiting_for_webhook" -> {
                callPgPolling(pgPollingResponse)
            }

            "cancelled" -> {
                AppNav.VideoKycScreen.navigate(
                    context as DashboardActivity,
                    kycApplicationId,
                    canSkipVideoKyc
                )
            }

            else ->
                navigateToStatusScreen(pgPollingResponse, kycApplicationId)
        }
    }

    private fun callPgPolling(pgPollingResponse: VideoKycStatusResponse) {
        // With pollingRetry at 3, up to three more requests are sent. The next waiting response
        // after that goes to the status screen with that last response.
        if (pollingRetry > 0) {
            pollingRetry--
            // Check the status again after pollingDuration seconds
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.getVideoKycStatus(videoKycRefId)
            }, pollingDuration * 1000L)
        } else {
            navigateToStatusScreen(pgPollingResponse, kycApplicationId)
        }
    }

    private fun initObservers() {
        viewModel.event.observe(lifecycleOwner) {
            // The progress dialog is dismissed on every event, not only on status results.
            DialogUtils.dismissProgress()
            when (it) {
                is KycEvent.OnVideoStatusSuccess -> {
                    handlePgPollingResponse(it.response, kycApplicationId)
                }

                else -> {
                }
            }
        }
        viewModel.errorEvent.observe(lifecycleOwner) {
            handleError(it, context, appUtils, retrofitUtils)
        }
    }

    /**
     * Starts polling. The retry counter keeps whatever count is left from earlier polls.
     */
    fun getVideoKycStatus(refId: String) {
        viewModel.getVideoKycStatus(refId)
    }

    private fun navigateToStatusScreen(
        pgPollingResponse: VideoKycStatusResponse,
        kycApplicationId: String
    ) {
        AppNav.VideoKycStatusScreen.navigate(
            context as DashboardActivity,
            pgPollingResponse,
            kycApplicationId,
            canSkipVideoKyc
        )

    }

}
