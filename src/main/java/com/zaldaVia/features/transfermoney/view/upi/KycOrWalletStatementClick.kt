/*
 * Acts as a click handler that reads the user preferences and either raises the dashboard's KYC
 * bottom sheet flag or opens the general wallet statement.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isMinKycNeeded

class KycOrWalletStatementClick(
    private val appUtils: AppUtils,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val userPreferences = appUtils.userPreferences
        // This branch requires the context to be a DashboardActivity.
        if (isMinKycNeeded(userPreferences)) {
            (context as DashboardActivity).showKycBottomSheet.value = true
        } else {
            AppNav.GeneralWalletStatement.navigate(context)
        }
    }
}
