/*
 * Opens the data management dialog through the dashboard's navigation; the held context must be a
 * DashboardActivity, or the cast throws ClassCastException.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class ProfileScreenDataManagementAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        (context as DashboardActivity).navigateTo(AppNav.DataManagementDialog)
    }
}
