/*
 * Change callback that stores each entered monthly income string as-is in the screen state, with
 * no parsing or validation.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import com.zaldaVia.features.kyc.personaldetails.state.PersonalDetailsState

class UserDetailMonthlyIncome(private val screenState: PersonalDetailsState) : Function1<String, Unit> {
    override fun invoke(value: String) {
        screenState.monthlyIncome.value = value
    }
}
