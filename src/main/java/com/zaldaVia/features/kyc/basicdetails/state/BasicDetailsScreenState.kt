/*
 * Holds the Compose state and event handling for the KYC basic-details step, connecting user
 * input, BasicDetailsViewModel events and screen navigation. On construction it loads the
 * application response from KycCache, subscribes to the view model's event and error streams, and
 * computes whether Continue is enabled. Submitting sends the PAN, pincode and employment type. The
 * success event then either navigates to personal details when Aadhaar is done or requests
 * initiation data, which leads to the provider's Aadhaar flow through the Torvenor launcher.
 * Navigation casts context to DashboardActivity, so it must be one.
 */
package com.zaldaVia.features.kyc.basicdetails.state

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.basicdetails.BasicDetailsViewModel
import com.zaldaVia.features.kyc.model.FccPersonalKycApplicationRequest
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycApplicationStatus
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.model.updateKycResponse
import com.zaldaVia.features.kyc.view.TorvenorActivity
import com.zaldaVia.features.onefreedom.data.network.request.InitiateKycRequest
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class BasicDetailsScreenState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val viewModel: BasicDetailsViewModel,
    private val torvenorKycActivity: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val downloadKycZipAadhaarSiteActivity: ManagedActivityResultLauncher<Intent, ActivityResult>
) {

    /**
     * Starts false and is recomputed by shouldEnableContinueButton at the end of init.
     */
    val isContinueButtonEnabled = mutableStateOf(false)
    val pinCodeValue = mutableStateOf("")
    val kycApplicationResponse = mutableStateOf<KycApplicationResponse?>(null)
    /**
     * Sent as employmentType in the submit request, so "salaried" is what goes out unless the user
     * changes it.
     */
    val selectedEmploymentType = mutableStateOf("salaried")
    val showInfoDialog = mutableStateOf(false)
    /**
     * Read once in init; becomes an empty string when the preference is missing.
     */
    private var mobileNumber = ""

    val showErrorDeclinedDialog = mutableStateOf(false)
    val errorDeclinedDialogMessage = mutableStateOf("")

    val kycArgument = KycCache.kycArgument

    init {
        // Seeding from the cache lets a stored pincode enable Continue before the user types
        // anything.
        kycApplicationResponse.value = KycCache.kycArgument.kycApplicationResponse
        initObservers()

        mobileNumber =
            appUtils.userPreferences.getStringFromUserPreference("mobile_number") ?: ""
        shouldEnableContinueButton()

    }

    private fun initObservers() {
        viewModel.event.observe(lifecycleOwner) { event ->
            when (event) {

                is KycEvent.OnInitiateKycDataReceived -> {
                    // Decides using the response held in state, not one carried by this event.
                    initiateKYCFlow()
                }
                is KycEvent.InitiateTorvenorKyc -> {
                    val intent = Intent(context, TorvenorActivity::class.java)
                    // TorvenorActivity reads the initiation response from the "API_PARAMS" extra; its
                    // result returns through torvenorKycActivity.
                    intent.putExtra("API_PARAMS", event.initKycResponse)
                    torvenorKycActivity.launch(intent)
                }

                is KycEvent.OnKycStatusUpdatedSuccessfully -> {
                    DialogUtils.dismissProgress()
                    // The safe call skips the cache update when the event carries no response, but
                    // navigation still happens.
                    event.kycApplicationResponse?.updateKycResponse()
                    (context as DashboardActivity).navigateTo(AppNav.PersonalDetailsScreen)
                }
                is KycEvent.OnSubmitKycBasicDetailsSuccess -> {
                    // Uses the response from the event. A missing udioRefId is sent as an empty
                    // string, and isStartKycFlow = true lets the resulting initiation data
                    // continue into the SDK flow.
                    if (event.kycApplicationResponse.isAadhaarDone == true)(context as DashboardActivity).navigateTo(AppNav.PersonalDetailsScreen)
                    else viewModel.getInitiateKycData(
                                initiateKycRequest = InitiateKycRequest(event.kycApplicationResponse.udioRefId ?: ""),
                                isStartKycFlow = true
                            )
                }
                is KycEvent.ErrorDeclined -> {
                    errorDeclinedDialogMessage.value = event.message
                    showErrorDeclinedDialog.value = true
                }

                else -> {}
            }
        }

        viewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            DialogUtils.dismissProgress()
            // Each error dismisses any progress dialog first, so a failed request does not leave
            // the spinner showing.
            errorEvent.handleError(context, appUtils,retrofitUtils)
        }

    }


    private fun initiateKYCFlow() {
        when {
            kycApplicationResponse.value?.isAadhaarDone == true -> {
                (context as DashboardActivity).navigateTo(AppNav.PersonalDetailsScreen)
            }
            else -> {
                viewModel.initAadhaarSdkBasedOnProvider()
            }
        }
    }

    fun postPersonalKycApplication() {
        // The PAN comes from the cached response and falls back to an empty string; the status is
        // always PERSONAL.
        val request = FccPersonalKycApplicationRequest(
            panNumber = kycApplicationResponse.value?.panNumber ?: "",
            pincode = pinCodeValue.value,
            status = KycApplicationStatus.PERSONAL.status,
            employmentType = selectedEmploymentType.value,
            validationRefId = KycCache.kycArgument.validationRefId
        )
        viewModel.submitKycBasicDetails(request)
    }
    fun shouldEnableContinueButton() {
        // True when either the cached pincode or the typed one has exactly 6 characters. For
        // example, a cached "560001" keeps the button enabled even with an empty field, while a
        // typed "5600" with no cached pincode disables it. The value is not derived automatically,
        // so it must be called again after pinCodeValue changes.
        isContinueButtonEnabled.value =
            kycApplicationResponse.value?.pincode?.length == 6 || pinCodeValue.value.length == 6
    }
}
