/*
 * Holds the Compose state for a PAN entry screen and ties it to the view model's LiveData events.
 * Construction registers the observers, logs one analytics event depending on whether the cached
 * KYC argument is corporate, and fills the number and name fields from the cached application
 * response. getPanCardDetails shows a progress dialog and sends the request. The event observer
 * closes that dialog, then either writes the returned details into KycCache and navigates onward,
 * or shows a single field's error. Callers must invoke shouldEnableContinueButton after input
 * changes to refresh the button flag.
 */
package com.zaldaVia.features.kyc.basicdetails.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.basicdetails.PanDetailsViewModel
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.model.PANCardRequest
import com.zaldaVia.features.kyc.model.updateKycResponse
import com.zaldaVia.features.kyc.model.updateValidationRefId
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * context must be a DashboardActivity, because getPanCardDetails and the success handler cast it
 * to one.
 */
class PanDetailsScreenState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    analyticsWrapper: AnalyticsWrapper,
    private val retrofitUtils: RetrofitUtils,
    private val viewModel: PanDetailsViewModel,
) {
    val isContinueButtonEnabled = mutableStateOf(false)
    val panCardNumber: MutableState<String>
    val panCardFullName: MutableState<String>
    val panCardFullNameHint: MutableState<String>
    val dob: MutableState<String>
    /**
     * dob is only checked when enabling the button, while dobRequest is the value actually sent in
     * the request; both start empty.
     */
    val dobRequest: MutableState<String>
    val panCardErrorMessage = mutableStateOf("")
    val nameErrorMessage = mutableStateOf("")
    val dobErrorMessage = mutableStateOf("")
    /**
     * The cached argument is read once when the object is built, and that snapshot drives the
     * analytics choice and the prefilled fields.
     */
    val kycArgument= KycCache.kycArgument

    init {
        initObservers()
        if (kycArgument.isCorporate == true) {
            analyticsWrapper.trackEvent("cpc_pan_page")
        } else {
            analyticsWrapper.trackEvent("cc_pan_entered")
        }

        panCardNumber = mutableStateOf(kycArgument.kycApplicationResponse?.panNumber ?: "")
        panCardFullName = mutableStateOf(kycArgument.kycApplicationResponse?.fullName ?: "")
        dob = mutableStateOf("")
        dobRequest = mutableStateOf("")
        panCardFullNameHint = mutableStateOf(context.getString(R.string.full_name))

    }

    private fun initObservers() {
        viewModel.event.observe(lifecycleOwner, Observer<KycEvent> {
            // Runs for every event, including those that fall into the empty else branch, so the
            // progress shown by getPanCardDetails is closed either way.
            DialogUtils.dismissProgress()
            when (it) {
                is KycEvent.OnPanCardDetailsReceived -> {
                    // If the cached response is null, this block is skipped, but the validation
                    // ref id is still updated and navigation still happens.
                    KycCache.kycArgument.kycApplicationResponse?.apply {
                        panNumber = it.response.panNumber
                        fullName = it.response.fullName
                        firstName = it.response.firstName
                        lastName = it.response.lastName
                        pincode = it.response.pinCode
                        dob = it.response.dob

                        updateKycResponse()
                    }
                    updateValidationRefId(it.response.validationRefId)
                    (context as DashboardActivity).navigateTo(AppNav.BasicDetailsScreen)
                }

                is KycEvent.OnInvalidPanCardEntered -> {
                    // Each invalid-field event sets its own message and clears the other two, so
                    // at most one field error is shown at a time.
                    panCardErrorMessage.value = it.message
                    nameErrorMessage.value = ""
                    dobErrorMessage.value = ""
                }

                is KycEvent.OnInvalidPanCardNameEntered -> {
                    nameErrorMessage.value = it.message
                    panCardErrorMessage.value = ""
                    dobErrorMessage.value = ""
                }

                is KycEvent.OnInvalidPanCardDOBEntered -> {
                    dobErrorMessage.value = it.message
                    nameErrorMessage.value = ""
                    panCardErrorMessage.value = ""
                }
                else -> {}
            }
        })

        viewModel.errorEvent.observe(lifecycleOwner, Observer<ErrorEvent> {
            handleError(it, context, appUtils, retrofitUtils)
        })
    }

    fun getPanCardDetails() {
        DialogUtils.showProgress(context as DashboardActivity, context.getString(R.string.loading))
        viewModel.getPanCardDetails(
            PANCardRequest(
                panCardNumber.value,
                panCardFullName.value,
                dobRequest.value,
                "full_kyc"
            )
        )
    }

    /**
     * For example, a 10-character number with a non-blank name and date gives true; a 9-character
     * number, or a blank date, gives false.
     */
    fun shouldEnableContinueButton() {
        isContinueButtonEnabled.value =
            if (panCardNumber.value.length == PAN_CARD_LENGTH && (panCardFullName.value.isNotBlank() && dob.value.isNotBlank())) true else false
    }

    companion object {
        const val PAN_CARD_LENGTH = 10
    }
}
