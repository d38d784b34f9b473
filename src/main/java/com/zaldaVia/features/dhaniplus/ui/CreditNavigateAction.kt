/*
 * Navigates to the credit section through the dashboard activity's wallet-session check, then
 * closes the dialog.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class CreditNavigateAction(
    private val context: Context,
    private val screenState: RequiredDocumentState
) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).checkWalletSessionNavigate(
            AppNav.Credit
        )
        screenState.isShowDialog.value = false
    }
}
