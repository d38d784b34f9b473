/*
 * Opens the terms and conditions sheet. It marks the support sheet as active in place of the bank
 * sheet, clears input focus, and navigates with the terms URL string.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R

class ShowTermsAction(
    private val screenState: BankDetailsState,
    private val focusManager: FocusManager,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        screenState.isSupportBottomSheet.value = true
        screenState.isBankBottomSheet.value = false
        // Navigation requires the context to be a DashboardActivity; the URL is passed under the
        // key t_n_c_url.
        focusManager.clearFocus()
        (context as DashboardActivity).navigateTo(
            AppNav.DPTermsAndConditionsBottomSheet,
            "t_n_c_url" to context.getString(R.string.raltevo_plus_terms_url)
        )
    }
}
