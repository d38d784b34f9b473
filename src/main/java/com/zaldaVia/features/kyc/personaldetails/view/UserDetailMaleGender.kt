/*
 * Writes the given gender value unchanged into the screen state; the female variant performs the
 * identical write.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

class UserDetailMaleGender(private val screenState: PersonalDetailsState) : Function1<String, Unit> {
    override fun invoke(value: String) {
      screenState.gender.value = value
    }
}
