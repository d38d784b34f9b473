/*
 * Change callback that writes each entered value unchanged into the screen state's email holder.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

class UserDetailEmail(private val screenState: PersonalDetailsState) : Function1<String, Unit> {
    override fun invoke(value: String) {
        screenState.email.value = value
    }
}
