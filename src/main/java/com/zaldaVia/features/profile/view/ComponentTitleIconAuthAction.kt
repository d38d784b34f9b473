/*
 * Handles confirming that local authentication should be turned off: the dialog closes first, then
 * the switch is either routed through the device screen-lock prompt or made directly.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.store.DashboardActivity

private class ComponentTitleIconAuthAction(
    private val authUtil: ScreenLockAuthUtil,
    private val context: Context,
    private val profileViewModel: ProfileViewModel,
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConfirmationDialog.value = false
        if (authUtil.isDeviceLockUsed) {
            // The context must be a DashboardActivity, and the switch only happens when
            // showAuthPrompt invokes the lambda passed to it.
            authUtil.showAuthPrompt(context as DashboardActivity, { profileViewModel.switchLocalAuth(false) })
        } else {
            profileViewModel.switchLocalAuth(false)
        }
    }
}
