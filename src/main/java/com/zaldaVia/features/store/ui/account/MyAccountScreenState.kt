/*
 * Holds the account screen's editable profile fields as Compose state and keeps them in step with
 * a view model's events. On creation it subscribes to the view model's event and error streams
 * with the given lifecycle owner. A profile result fills the fields and then asks for the consent
 * status. Saving sends the consent, logs an analytics event and submits the update. A successful
 * update clears the home page cache and sets the header message.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.event.MyAccountEvent
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class MyAccountScreenState(
    private val viewModel: MyAccountViewModel,
    val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val clearHomePageCache: () -> Unit
) {
    /**
     * Field values start empty and are overwritten each time a profile response arrives.
     */
    val firstNameState = mutableStateOf("")
    val lastNameState = mutableStateOf("")
    val emailAddressState = mutableStateOf("")
    val mobileNumberState = mutableStateOf("")
    var headerStickyMessage: MutableState<String> = mutableStateOf("")
    val consentStatus = mutableStateOf(false)

    val errorFirstName = mutableStateOf(false)
    val errorLastName = mutableStateOf(false)
    val errorEmail = mutableStateOf(false)
    val errorMobile = mutableStateOf(false)
    val errorGender = mutableStateOf(false)
    val errorOccupation = mutableStateOf(false)
    val genderState = mutableStateOf("")
    val occupationState = mutableStateOf("")

    /**
     * Stays null until the first profile response is received.
     */
    val storeProfileResponse = mutableStateOf<PharmacyProfileResponse?>(null)
    private var userMobileNumber = ""

    init {
        appUtils.userPreferences.getStringFromUserPreference("mobile_number")?.let {
            userMobileNumber = it
        }
        initMyAccountObservers()
    }

    private fun initMyAccountObservers() {
        // Observers are registered once per instance, so a second instance built on the same view
        // model adds a second set of handlers.
        viewModel.getEvent().observe(lifecycleOwner) {
            when (it) {
                is MyAccountEvent.OnUserProfileSuccess -> onStoreProfileResponseReceived(it.response)
                is MyAccountEvent.OnProfileUpdatedSuccessfully -> {
                    clearHomePageCache()
                    headerStickyMessage.value = it.message
                    // Reports back to the view model only after the cache is cleared and the
                    // message is set.
                    viewModel.setProfileUpdatedSuccessfully()
                }
                is MyAccountEvent.OnWhatsAppConsentResponseReceived -> {
                    // A null response or a missing status makes the consent default to true, not
                    // false.
                    consentStatus.value = it.response?.consent_status ?: true
                }
                else -> {}
            }
        }

        viewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
        }
    }

    fun onStoreProfileResponseReceived(response: PharmacyProfileResponse) {
        // Null profile fields become empty strings, so the text fields never hold null.
        firstNameState.value = response.firstName ?: ""
        lastNameState.value = response.lastName ?: ""
        emailAddressState.value = response.email ?: ""
        mobileNumberState.value = response.mobile ?: ""
        genderState.value = response.gender?:""
        occupationState.value =  response.occupation?:""

        storeProfileResponse.value = response
        // Consent is fetched only after a profile has been applied, so each profile load is
        // followed by a consent check.
        viewModel.getWhatsAppConsent()
    }

    fun updateStoreProfileDetails() {
        // Consent is sent as its own call before the profile update, so it goes out whatever
        // happens to the update.
        viewModel.setWhatsAppConsent(consentStatus.value)
        // Gender and occupation are lowercased for the request, so "Female" becomes "female",
        // while the analytics event keeps the entered casing.
        val request = UpdateProfileRequest(
            firstNameState.value,
            lastNameState.value,
            emailAddressState.value,
            genderState.value.lowercase(),
            occupationState.value.lowercase()
        )
        val event = HashMap<String, String>()
        event["first_name"] = firstNameState.value
        event["occupation"] = occupationState.value
        event["gender"] = genderState.value
        event["last_name"] = lastNameState.value
        event["email_id"] = emailAddressState.value
        // The event is tracked before the request is sent, so it is logged whether or not the
        // update succeeds.
        analyticsHelper.trackEvents("store_profile_update", event)
        viewModel.getUpdateUserProfile(request)
    }

    fun getStoreUserProfileInfo() {
        // The result comes back through the OnUserProfileSuccess branch of the event observer, not
        // as a return value.
        viewModel.getUserProfileInfo()
    }
}
