/*
 * Hides the revalidation prompt and has the view model record the current re-KYC in preferences.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.services.viewmodel.ServicesViewModel

class ServicesScreenRevalidationDismiss(
    private val isRevalidationShow: MutableState<Boolean>,
    private val servicesViewModel: ServicesViewModel
) : () -> Unit {

    override fun invoke() {
        isRevalidationShow.value = false
        servicesViewModel.putCurrentReKycInPreferences()
    }

}
