/*
 * Opens the UPI safety dialog through the dashboard's navigation; with any context that is not a
 * DashboardActivity, the safe cast makes it do nothing.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

class UpiSafetyDialogClick(private val context: Context) : () -> Unit {

    override fun invoke() {
        (context as? DashboardActivity)?.apply {
            navigateTo(AppNav.UpiSafetyDialog)
        }
    }
}
