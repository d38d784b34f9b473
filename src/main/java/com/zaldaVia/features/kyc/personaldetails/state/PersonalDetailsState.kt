/*
 * Holds the form state for the personal-details step of a KYC flow. The form is prefilled from the
 * application response cached in KycCache and submitted through PersonalDetailViewModel. Building
 * the object reads the stored mobile number and registers observers on the view model's event and
 * error streams, so the lifecycle owner must be usable at construction. After a successful post,
 * corporate applicants go straight to selfie capture, while others first request a selfie
 * initiation whose response sets requestPermission. A selfie status update then opens bank
 * details, and removeObservers detaches only the event observer, not the errorEvent one.
 */
package com.zaldaVia.features.kyc.personaldetails.state

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.model.KycApplicationRequest
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycApplicationStatus
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.personaldetails.PersonalDetailViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class PersonalDetailsState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsWrapper: AnalyticsWrapper,
    private val personalDetailViewModel: PersonalDetailViewModel
) {

    /**
     * Gender code such as "F" or "M"; it is prefilled from the cached response, defaulting to "M"
     * when that response has none.
     */
    var gender = mutableStateOf("")
    var initSelfiKycFlow = mutableStateOf(false)
    var email = mutableStateOf("")
    var monthlyIncome = mutableStateOf("")
    var mothersName = mutableStateOf("")
    var promoCode = mutableStateOf("")
    var showDialog = mutableStateOf(false)

    /**
     * Supplies the identity fields (name, dob, PAN, address) that the form itself never edits.
     */
    var kycResponse = mutableStateOf<KycApplicationResponse?>(null)
    private var phoneNumber = ""

    val showErrorDeclinedDialog = mutableStateOf(false)
    val requestPermission = mutableStateOf(false)
    val errorDeclinedDialogMessage = mutableStateOf("")
    /**
     * Reference to KycCache.kycArgument read once when the object is built; initObserver and
     * isUserDetailsComplete read the cache again instead.
     */
    private val kycArgument = KycCache.kycArgument

    init {
        phoneNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number").orEmpty()
        initObserver()
    }

    /**
     * The local gender shadows the field, so this.gender.value below is the raw code and the local
     * is the salutation; "f" or "F" gives "Miss", and any other value, including "", gives "Mr".
     */
    private fun getSubmitKycApplicationRequest(): KycApplicationRequest {
        // Salutation is derived from the selected gender
        val gender = if (gender.value.equals("F", true)) "Miss" else {
            "Mr"
        }
        // Cached identity fields fall back to empty strings when no response is cached, and the
        // status marks this step as DETAIL_CAPTURED.
        return KycApplicationRequest(
            dob = kycResponse.value?.dob ?: "",
            email = email.value,
            firstName = kycResponse.value?.firstName ?: "",
            gender = this.gender.value,
            monthlyIncome = monthlyIncome.value,
            lastName = kycResponse.value?.lastName ?: "",
            motherName = mothersName.value,
            panNumber = kycResponse.value?.panNumber ?: "",
            permanentAddress = kycResponse.value?.permanentAddress,
            salutation = gender,
            status = KycApplicationStatus.DETAIL_CAPTURED.status,
        )
    }

    fun initObserver() {
        // Prefills only when a response is cached; otherwise the fields keep their current values.
        KycCache.kycArgument.kycApplicationResponse?.let {
            this.kycResponse.value = it
            gender.value = it.gender ?: "M"
            mothersName.value = it.motherName ?: ""
            monthlyIncome.value = it.monthlyIncome ?: ""
            email.value = it.email ?: ""
        }
        // Screen-view analytics; corporate applicants also send the Aadhar root and the email
        // address.
        val map = HashMap<String, String>()
        map["FirstName"] = kycResponse.value?.firstName ?: ""
        if (KycCache.kycArgument.isCorporate == true) {
            map["kyc_root_selected"] = "Aadhar"
            map["EmailAddress"] = kycResponse.value?.email ?: ""
        }
        analyticsWrapper.trackEvent(
            if (kycArgument.isCorporate == true) "cpc_personal_info"
            else "cc_personal_info",
            map
        )
        // Drives the rest of the flow: a post success leads to the selfie step, and a selfie
        // status update leads to bank details.
        personalDetailViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is KycEvent.PostKycSuccess -> {
                    val map = HashMap<String, String>()
                    map["FirstName"] = kycResponse.value?.firstName ?: ""
                    map["EmailAddress"] = kycResponse.value?.email ?: ""
                    map["City"] = kycResponse.value?.permanentAddress?.city ?: ""
                    map["State"] = kycResponse.value?.permanentAddress?.state ?: ""
                    analyticsWrapper.trackEvent(
                        "cc_personal_info_completed",
                        map
                    )
                    // Non-corporate applicants need a selfie initiation first, keyed by udioRefId,
                    // or "" when the response lacks it.
                    if (kycArgument.isCorporate == true)
                        (context as DashboardActivity).navigateTo(AppNav.CaptureSelfieScreen)
                    else
                        personalDetailViewModel.getSelfieInitiateResponse(
                            event.response?.udioRefId ?: ""
                        )
                }

                is KycEvent.SelfieInitiateResponse -> {
                    // Only a non-null response asks the UI to request permission; a null one
                    // leaves the flow where it is.
                    event.response?.let {
                       requestPermission.value = true
                    }
                }

                is KycEvent.OnSelfiStatusUpdatedSuccessfully -> {
                    (context as DashboardActivity).navigateTo(AppNav.BankDetailScreen)
                }
                else -> {}
            }
        }

        // Errors from the view model are handed to the shared handleError with this state's
        // context and utilities.
        personalDetailViewModel.errorEvent.observe(lifecycleOwner) {
            handleError(it, context, appUtils, retrofitUtils)
        }
    }

    /**
     * Corporate applicants need only a gender and an email that matches Patterns.EMAIL_ADDRESS;
     * others also need monthly income and mother's name.
     */
    fun isUserDetailsComplete(): Boolean {
        return if (KycCache.kycArgument.isCorporate == true) {
            gender.value.isNotEmpty()
                    && email.value.isNotEmpty()
                    && (Patterns.EMAIL_ADDRESS.matcher(email.value)
                .matches())
        } else {
            gender.value.isNotEmpty()
                    && email.value.isNotEmpty()
                    && (Patterns.EMAIL_ADDRESS.matcher(email.value)
                .matches())
                    && monthlyIncome.value.isNotEmpty()
                    && mothersName.value.isNotEmpty()
        }
    }

    /**
     * The outcome returns asynchronously as KycEvent.PostKycSuccess or an errorEvent, handled by
     * the observers set in initObserver.
     */
    fun callSubmitKycApi() {
        personalDetailViewModel.postKycApplication(getSubmitKycApplicationRequest())
    }

    /**
     * Leaves the errorEvent observer registered.
     */
    fun removeObservers() {
        personalDetailViewModel.event.removeObservers(lifecycleOwner)
    }
}
