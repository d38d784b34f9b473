package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

/**
 * Same write as UserDetailMaleGender. Either writes the gender value unchanged.
 */
class UserDetailFemaleGender(private val screenState: PersonalDetailsState) : Function1<String, Unit> {
    override fun invoke(value: String) {
        screenState.gender.value = value
    }
}
