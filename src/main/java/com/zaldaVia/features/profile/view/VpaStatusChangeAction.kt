/*
 * Callback taking a string. It closes the sheet, resets the MPIN error text to null and the limit
 * flag to false, then passes the string and false to the view model's changeVpaStatus.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel

internal class VpaStatusChangeAction(
    private val closeSheet: () -> Unit,
    private val invalidMPInErrorMessage: MutableState<String?>,
    private val isMPinLimitReached: MutableState<Boolean>,
    private val profileViewModel: ProfileViewModel
) : (String) -> Unit {

    override fun invoke(it: String) {
        closeSheet()
        invalidMPInErrorMessage.value = null
        isMPinLimitReached.value = false
        profileViewModel.changeVpaStatus(it, false)
    }
}
