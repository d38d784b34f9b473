/*
 * Decides where onboarding leads by reading the saved mobile number and name from preferences,
 * then publishing one navigation event through the read-only event LiveData.
 */
package com.zaldaVia.features.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.utils.AppPreferences

class OnBoardingViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    private val _event = SingleLiveData<OnBoardingEvent>()
    val event: LiveData<OnBoardingEvent> = _event

    fun checkUserDetails() {
        val mobileNumber = appPreferences.getStringFromOtherPreference("login_user")
        val name = appPreferences.getStringFromOtherPreference("login_user_name")
        // Both values must be non-null and non-empty to reach login; if either is missing or
        // empty, the user is sent to enter a mobile number instead.
        _event.value = if (!name.isNullOrEmpty() && !mobileNumber.isNullOrEmpty()) {
            OnBoardingEvent.NavigateToLogin(mobileNumber, name)
        } else {
            OnBoardingEvent.NavigateToEnterMobileNumber
        }
    }
}
