/*
 * Closes the dialog through showDialog, then starts DashboardActivity and asks it to open the
 * TAB_WALLET page.
 */
package com.zaldaVia.features.store.utils

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.DashboardActivity

@Suppress("UNUSED_LAMBDA_EXPRESSION")
 class WalletActiveDialogOpenDashboard(
    private val showDialog: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        Intent(context, DashboardActivity::class.java).apply {
            putExtra("page_number", DashboardActivity.TAB_WALLET)
            // This runs inside apply after putExtra, so the started activity receives page_number.
            context.startActivity(this)
        }
    }
}
