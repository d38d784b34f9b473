/*
 * Handles an inbox click by opening the notification screen only after the services view model
 * reports its inbox as initialized; the context must be a DashboardActivity, or the cast throws.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context

import com.zaldaVia.features.services.viewmodel.ServicesViewModel
import com.zaldaVia.features.store.DashboardActivity

internal class NotificationInboxClick(
    private val servicesViewModel: ServicesViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (servicesViewModel.inboxInitialized.get()) {
            (context as DashboardActivity).launchNotificationFragment()
        }
    }
}
