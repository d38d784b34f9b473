/*
 * Drives the KYC landing screen state. Construction subscribes to the view model's event and error
 * streams, then requests the KYC application. A received application is stored and raises
 * launchAuth. handleResponse hides the shimmer and hands handleKycApplicationResponse a callback
 * that starts selfie initiation. A non-null selfie-initiation response sets requestPermission, and
 * a successful selfie status update opens bank details.
 */
package com.zaldaVia.features.kyc

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.kyc.basicdetails.BasicDetailsViewModel
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.handleKycApplicationResponse
import com.zaldaVia.features.kyc.model.updateKycResponse
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class KycLandingScreenState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val viewModel: BasicDetailsViewModel
) {
    val showShimmer = mutableStateOf(true)
    val launchAuth = mutableStateOf(false)
    val requestPermission = mutableStateOf(false)
    var kycApplicationResponse: KycApplicationResponse? = null
    val errorDeclinedDialogMessage = mutableStateOf("")
    val showErrorDeclinedDialog = mutableStateOf(false)
    var initSelfiKycFlow: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Observers are attached before getKycApplication runs and are bound to lifecycleOwner.
        initObservers()
        viewModel.getKycApplication()
    }

    private fun initObservers(){

        viewModel.event.observe(lifecycleOwner, Observer {
            when(it){
                is KycEvent.OnKycApplicationResponseReceived->{
                    (it.kycApplicationResponse).updateKycResponse()
                    kycApplicationResponse = it.kycApplicationResponse
                    launchAuth.value = true
                }
                is KycEvent.SelfieInitiateResponse->{
                    // A null selfie-initiation response leaves requestPermission unchanged.
                    if(it.response != null){
                        requestPermission.value = true
                    }

                }
                is KycEvent.OnSelfiStatusUpdatedSuccessfully->{
                    (context as DashboardActivity).navigateTo(AppNav.BankDetailScreen)
                }
                else->{}
            }
        })

        viewModel.errorEvent.observe(lifecycleOwner, Observer { event->
            event.handleError(context,appUtils,retrofitUtils)
        })

    }


    fun handleResponse() {
        showShimmer.value = false
        // Does nothing if no application has arrived yet. context must be a DashboardActivity or
        // this cast throws ClassCastException.
        kycApplicationResponse?.handleKycApplicationResponse(context as DashboardActivity) {
            // If the stored response is null when the callback runs, an empty reference id is
            // sent.
            viewModel.getSelfieInitiateResponse(
                kycApplicationResponse?.udioRefId ?: ""
            )
        }
    }



}
