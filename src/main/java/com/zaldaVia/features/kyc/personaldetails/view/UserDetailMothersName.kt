/*
 * Change callback that stores each entered mother's maiden name unchanged in the screen state's
 * mothersName holder.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

class UserDetailMothersName(private val screenState: PersonalDetailsState) : Function1<String, Unit> {
    override fun invoke(value: String) {
        screenState.mothersName.value = value
    }
}
