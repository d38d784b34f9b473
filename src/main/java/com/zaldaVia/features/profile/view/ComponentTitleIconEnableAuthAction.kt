/*
 * Turns local authentication on directly through the view model, with no dialog and no lock
 * prompt.
 */
package com.zaldaVia.features.profile.view

import com.zaldaVia.features.profile.viewmodel.ProfileViewModel

private class ComponentTitleIconEnableAuthAction(
    private val profileViewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        profileViewModel.switchLocalAuth(true)
    }
}
