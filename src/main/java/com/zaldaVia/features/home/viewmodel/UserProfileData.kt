/*
 * Holds the latest pharmacy profile as Compose state, which starts as null; updateUserProfile
 * replaces it and readers observe userProfileResponse.
 */
package com.zaldaVia.features.home.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse

class UserProfileData {
    private val _userProfileResponse: MutableState<PharmacyProfileResponse?> = mutableStateOf(null)

    fun updateUserProfile(pharmacyProfileResponse: PharmacyProfileResponse){
        _userProfileResponse.value = pharmacyProfileResponse
    }

    /**
     * Returns the same backing state as read-only State.
     */
    val userProfileResponse: State<PharmacyProfileResponse?>
        get() = _userProfileResponse
}
